package com.library.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {

    /**
     * True when location services are on (the GPS or the network provider).
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
