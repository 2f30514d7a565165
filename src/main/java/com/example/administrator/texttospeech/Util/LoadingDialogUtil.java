/*
 * Holds one shared instance whose context is set on each getInstance call. show() builds and shows
 * a new non-cancelable dialog; dismiss() hands the close to the main thread.
 */
package com.example.administrator.texttospeech.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One spinner for the whole app, shown while a long task runs. dismiss() may come twice and from
 * any thread.
 */
public class LoadingDialogUtil {
    private static final LoadingDialogUtil instance = new LoadingDialogUtil();

    private Context context;
    private ProgressDialog dialog;

    public static LoadingDialogUtil getInstance(Context context) {
        // The context given here is the one the next show() builds its dialog with.
        instance.context = context;
        return instance;
    }

    public void show() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        // Taking the reference and clearing the field before posting means a second dismiss()
        // finds null and returns early.
        final ProgressDialog shown = dialog;
        dialog = null;
        if (shown == null) {
            return;
        }
        // Posting to the main looper lets dismiss() be called from any thread. The isShowing check
        // skips a dialog that is already gone.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shown.isShowing()) {
                    shown.dismiss();
                }
            }
        });
    }
}
