package com.example.administrator.texttospeech.Util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;

/**
 * Keeps the device's media store in step with the app's audio files: announces a new file, and
 * deletes a file together with its media-store entry.
 */
public class MediaUtil {

    /**
     * Makes the file known to the media store.
     */
    public static void MediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Deletes the audio file with this media-store id and its entry, then calls hd.hdff() on the
     * main thread.
     */
    public static void DeleteMusicDatabase(Context context, long id, final hd hd) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        context.getContentResolver().delete(uri, null, null);
        // The store may leave the file behind; it goes either way.
        if (path != null) {
            new File(path).delete();
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hd.hdff();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hd.hdff();
                }
            });
        }
    }

    /**
     * Told when a deletion is done.
     */
    public interface hd {
        void hdff();
    }
}
