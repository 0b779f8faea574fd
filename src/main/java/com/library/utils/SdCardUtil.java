package com.library.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder for saved pictures and downloads.
 */
public class SdCardUtil {

    public static void initFileDir(Context context) {
        getExternalCacheDir(context);
    }

    /**
     * The external cache folder (the internal one when no external storage is mounted), created,
     * ending with "/".
     */
    public static String getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
