package com.example.administrator.texttospeech.Util;

import android.content.Context;

/**
 * The settings kept on the device: whether the user agreed to the agreement and privacy policy.
 */
public class SpUtils {
    private static final SpUtils instance = new SpUtils();
    private static final String NAME = "texttospeech";

    public static SpUtils getInstance() {
        return instance;
    }

    public boolean getAgree(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("agree", false);
    }

    public void agree(Context context, boolean agree) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("agree", agree).apply();
    }
}
