package com.example.administrator.texttospeech.Util;

import com.google.gson.Gson;

/**
 * Reads JSON replies with Gson; null when the text is not what the class expects.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T stringToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
