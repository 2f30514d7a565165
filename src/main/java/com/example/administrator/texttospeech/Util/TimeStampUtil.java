package com.example.administrator.texttospeech.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats seconds and time stamps for display and for the server.
 */
public class TimeStampUtil {
    /**
     * Seconds as "HH:mm:ss".
     */
    public String formatHoursMinutesSeconds(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Seconds as "mm:ss".
     */
    public String formatMinutesSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A time stamp in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public String stampToDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }
}
