/*
 * Replacement for the Hawk key-value store: each value is kept in SharedPreferences as
 * "class name" + '#' + its Gson JSON, so get returns an object of the type that put stored.
 */
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class Hawk {

    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;

    private Hawk() {
    }

    public static Builder init(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static <T> boolean put(String key, T value) {
        // Only the outer class is recorded, so elements of a List, Set or Map come back as Gson's
        // default types, while Hawk also records the element types.
        return prefs.edit().putString(key, value.getClass().getName() + "#" + GSON.toJson(value)).commit();
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        int cut = stored.indexOf('#');
        try {
            return (T) GSON.fromJson(stored.substring(cut + 1), Class.forName(stored.substring(0, cut)));
        } catch (ClassNotFoundException e) {
            return defaultValue;
        }
    }

    public static boolean deleteAll() {
        return prefs.edit().clear().commit();
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void build() {
            prefs = context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
        }
    }
}
