package com.example.administrator.texttospeech.Util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.administrator.texttospeech.Bean.AudioInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio files the device's media store knows.
 */
public class AudioInformationUtil {

    /**
     * Every audio file of the media store: its id, display name, path, size in bytes, date added
     * (ms) and length (ms). Empty if the store cannot be read.
     */
    public static List<AudioInformationBean> getAudioInformation(Context context) {
        List<AudioInformationBean> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                AudioInformationBean bean = new AudioInformationBean();
                bean.setID(cursor.getLong(0));
                bean.setFileName(cursor.getString(1));
                bean.setFileUrl(cursor.getString(2));
                bean.setSize(cursor.getLong(3));
                bean.setTime(cursor.getLong(4) * 1000);
                bean.setDuration(cursor.getLong(5));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
