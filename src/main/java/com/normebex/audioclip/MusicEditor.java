package com.normebex.audioclip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MusicEditor {
    public static int REQUEST_FINISH = 1 * 1000;

    public static void editorMusic(InputStream tape, File file, int money, int nums, int sumMoney) throws IOException {
        editorMusic(getMusicByte(tape), file, money, nums, sumMoney);
    }

    public static void editorMusic(File music, File file, int money, int nums, int sumMoney) throws IOException {
        editorMusic(getMusicByte(music), file, money, nums, sumMoney);
    }

    /**
     * Writes the part of the buffer between money/sumMoney and nums/sumMoney, in steps of
     * thousandths. For example, length 10000 with 1, 3 and 4 gives 250 and 750, start 2500 and
     * length 5000. A sumMoney of zero throws ArithmeticException.
     */
    public static void editorMusic(byte[] buffer, File file, int money, int nums, int sumMoney) throws IOException {
        // A null buffer returns without creating the file.
        if (buffer == null) {
            return;
        }
        money = REQUEST_FINISH * money / sumMoney;
        nums = REQUEST_FINISH * nums / sumMoney;
        int sBe = (int) ((long) money * buffer.length / REQUEST_FINISH);
        int leng = (int) ((long) nums * buffer.length / REQUEST_FINISH) - sBe;
        FileOutputStream os = new FileOutputStream(file);
        os.write(buffer, sBe, leng);
        os.close();
    }

    public static byte[] getMusicByte(File music) throws IOException {
        // A missing file gives null, which editorMusic treats as nothing to write.
        if (!music.exists()) {
            return null;
        } else {
            return getMusicByte(new FileInputStream(music));
        }
    }

    public static byte[] getMusicByte(InputStream music) throws IOException {
        if (music == null) {
            return null;
        } else {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = music.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            // The stream is closed here, so the caller must not reuse it.
            music.close();

            return buffer.toByteArray();
        }
    }
}
