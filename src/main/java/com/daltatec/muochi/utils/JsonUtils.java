package com.daltatec.muochi.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads JSON text into objects with gson.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    /** Returns null for null or empty text and for text that is not valid JSON of that type. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
