// Replacement for androidx.multidex.MultiDex (multidex library): on API 21+ the platform loads every dex itself.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
