/*
 * Reads this app's version code and version name through a single package manager lookup.
 */
package com.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version from the package manager.
 */
public class SystemUtil {

    public static int getVesion(Context context) {
        // The version code from the installed package, the number that increases with each
        // release.
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app always asks for its own package, so this lookup is not expected to fail.
            throw new IllegalStateException(e);
        }
    }
}
