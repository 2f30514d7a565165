/*
 * Cuts a section out of audio data by raw byte position and saves it to a file. The File and
 * InputStream overloads read all the input into memory through getMusicByte and pass the bytes on.
 * The byte[] overload turns start and end into thousandths of total and copies that share of the
 * buffer. The bytes are copied as they are, with no parsing of any audio format.
 */
package com.normebex.audioclip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MusicEditor {
    /**
     * Sets how many steps the cut positions are divided into; it is public and not final, so
     * changing it changes the granularity of every cut.
     */
    public static int REQUEST_FINISH = 1 * 1000;

    /**
     * The stream is read to its end and closed by getMusicByte before the cut is made.
     */
    public static void editorMusic(InputStream music, File file, int start, int end, int total) throws IOException {
        editorMusic(getMusicByte(music), file, start, end, total);
    }

    /**
     * A file that does not exist gives a null buffer, so nothing is written.
     */
    public static void editorMusic(File music, File file, int start, int end, int total) throws IOException {
        editorMusic(getMusicByte(music), file, start, end, total);
    }

    /**
     * Writes the part of the buffer between start/total and end/total, in steps of
     * thousandths. For example, length 10000 with 1, 3 and 4 gives 250 and 750, start 2500 and
     * length 5000. A total of zero throws ArithmeticException.
     */
    public static void editorMusic(byte[] buffer, File file, int start, int end, int total) throws IOException {
        // With no input data, the method returns before the output file is created or truncated.
        if (buffer == null) {
            return;
        }
        // Integer division truncates, so start 1 with total 3 becomes 333, not 333.33.
        start = REQUEST_FINISH * start / total;
        end = REQUEST_FINISH * end / total;
        // The long cast stops overflow, since 1000 × a 3,000,000-byte buffer would exceed the int
        // range.
        int startByte = (int) ((long) start * buffer.length / REQUEST_FINISH);
        int length = (int) ((long) end * buffer.length / REQUEST_FINISH) - startByte;
        FileOutputStream os = new FileOutputStream(file);
        // If start is greater than end, or end is greater than total, the offset or length falls
        // outside the buffer and write throws. By then the output file has already been created
        // empty.
        os.write(buffer, startByte, length);
        os.close();
    }

    public static byte[] getMusicByte(File music) throws IOException {
        // Returning null here makes editorMusic do nothing for a missing source file.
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
            // read returns -1 at the end of the stream, and each pass copies only the n bytes
            // actually read.
            for (int n; (n = music.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            // The caller's stream is closed here, so it cannot be read again after this call.
            music.close();

            return buffer.toByteArray();
        }
    }
}
