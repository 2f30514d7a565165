package com.example.administrator.texttospeech.Util;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts; the flag picks the long duration.
 */
public class ToastUtil {
    private Context context;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public Toast getToast(boolean isLong, String text) {
        return Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
