/*
 * Plain stand-in for the Umeng analytics SDK's configuration entry: it collects and sends nothing,
 * and only logs its calls when logging is on.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init " + channel + " device type " + deviceType);
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d("UMConfigure", message + " (analytics off)");
        }
    }
}
