package com.library.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows saved picture files, and bundled pictures named by file:///android_asset/ paths, in image
 * views.
 */
public class GlideUtil {
    private static final String ASSET = "file:///android_asset/";

    /**
     * Nothing to set up: pictures are decoded from their files when shown.
     */
    public static void init(Context context) {
    }

    /**
     * Shows the picture at path; no picture there leaves the view empty.
     */
    public static void loadPicture(String path, ImageView imageView) {
        Bitmap bitmap = null;
        if (path != null && path.startsWith(ASSET)) {
            try (InputStream in = imageView.getContext().getAssets().open(path.substring(ASSET.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        } else if (path != null && new File(path).isFile()) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        imageView.setImageBitmap(bitmap);
    }
}
