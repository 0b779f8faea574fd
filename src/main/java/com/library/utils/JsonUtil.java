/*
 * Shared Gson wrapper. The TypeToken form keeps generic types, for example a list of strings.
 */
package com.library.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
