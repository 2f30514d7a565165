package com.example.administrator.texttospeech.Util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cache: everything under its internal cache folder and, when external storage
 * is mounted, under its external cache folder.
 */
public class AppCacheUtil {

    /**
     * Deletes the contents of the cache folders (the folders themselves stay).
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
