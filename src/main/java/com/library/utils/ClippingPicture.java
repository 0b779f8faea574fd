/*
 * Saves bitmaps as picture files.
 */
package com.library.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ClippingPicture {

    /**
     * Writes the bitmap to path as a PNG file.
     */
    public static void savePicture(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Failures are printed, not thrown, and the caller gets no sign of them.
            e.printStackTrace();
        }
    }
}
