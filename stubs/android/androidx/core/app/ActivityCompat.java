// Replacement for androidx.core.app.ActivityCompat (androidx core library): the permission request, handed to the platform.
package androidx.core.app;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ActivityCompat {

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
