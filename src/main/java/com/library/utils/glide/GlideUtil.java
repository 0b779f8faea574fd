package com.library.utils.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows saved picture files in image views.
 */
public class GlideUtil {

    /**
     * Nothing to set up: pictures are decoded from their files when shown.
     */
    public static void init(Context context) {
    }

    /**
     * Shows the picture file at path; no file there leaves the view empty.
     */
    public static void loadPicture(String path, ImageView imageView) {
        boolean found = path != null && new File(path).isFile();
        imageView.setImageBitmap(found ? BitmapFactory.decodeFile(path) : null);
    }
}
