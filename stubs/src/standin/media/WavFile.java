/*
 * WAV reading and writing shared by the stand-ins in stubs/ (the RxFFmpeg converter and the media
 * store), which no library here provides.
 */
package standin.media;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A WAV file's format and where its sample data lies: {@link #read} parses the RIFF header,
 * {@link #readSamples16} reads 16-bit PCM samples, {@link #openWriter16} writes a 16-bit PCM file.
 */
public final class WavFile {
    private static final int FORMAT_PCM = 1;
    private static final int FORMAT_EXTENSIBLE = 0xFFFE;

    public final File file;
    /** The format code; WAVE_FORMAT_EXTENSIBLE is reported as its sub-format. */
    public final int format;
    public final int channels;
    public final int sampleRate;
    public final int bitsPerSample;
    public final long dataOffset;
    public final long dataLength;

    private WavFile(File file, int format, int channels, int sampleRate, int bitsPerSample,
                    long dataOffset, long dataLength) {
        this.file = file;
        this.format = format;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.dataOffset = dataOffset;
        this.dataLength = dataLength;
    }

    /** Parses the header; IOException if the file is not a WAV file with a format and data. */
    public static WavFile read(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!"RIFF".equals(new String(head, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
                throw new IOException("not a WAV file: " + file);
            }
            int format = -1, channels = 0, rate = 0, bits = 0;
            byte[] chunk = new byte[8];
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = le32(chunk, 4) & 0xFFFFFFFFL;
                long start = in.getFilePointer();
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[(int) Math.min(size, 40)];
                    in.readFully(fmt);
                    format = le16(fmt, 0);
                    channels = le16(fmt, 2);
                    rate = le32(fmt, 4);
                    bits = le16(fmt, 14);
                    if (format == FORMAT_EXTENSIBLE && fmt.length >= 26) {
                        format = le16(fmt, 24);
                    }
                } else if ("data".equals(id)) {
                    if (format < 0) {
                        throw new IOException("WAV data before its format: " + file);
                    }
                    long length = Math.min(size, in.length() - start);
                    return new WavFile(file, format, channels, rate, bits, start, length);
                }
                in.seek(start + size + (size & 1));
            }
            throw new IOException("WAV file without data: " + file);
        }
    }

    /** Whether the samples are 16-bit PCM. */
    public boolean isPcm16() {
        return format == FORMAT_PCM && bitsPerSample == 16 && channels > 0 && sampleRate > 0;
    }

    /** Length in milliseconds. */
    public long durationMs() {
        long bytesPerSecond = (long) sampleRate * channels * (bitsPerSample / 8);
        return bytesPerSecond == 0 ? 0 : dataLength * 1000 / bytesPerSecond;
    }

    /** All samples, channels interleaved; only for 16-bit PCM. */
    public short[] readSamples16() throws IOException {
        int frameBytes = 2 * channels;
        int count = (int) (dataLength / frameBytes) * channels;
        short[] samples = new short[count];
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            skipFully(in, dataOffset);
            byte[] buf = new byte[8192];
            int filled = 0;
            while (filled < count) {
                int want = Math.min(buf.length, (count - filled) * 2);
                int got = readFully(in, buf, want);
                for (int i = 0; i + 1 < got; i += 2) {
                    samples[filled++] = (short) ((buf[i] & 0xFF) | (buf[i + 1] << 8));
                }
                if (got < want) {
                    break;
                }
            }
        }
        return samples;
    }

    /**
     * Opens a 16-bit PCM WAV file for writing; write interleaved samples, then close the writer to
     * fill in the header's lengths.
     */
    public static Writer openWriter16(File out, int sampleRate, int channels) throws IOException {
        return new Writer(out, sampleRate, channels);
    }

    /** Writes a 16-bit PCM WAV file sample by sample. */
    public static final class Writer implements AutoCloseable {
        private final File file;
        private final OutputStream out;
        private final int sampleRate;
        private final int channels;
        private long dataBytes;

        private Writer(File file, int sampleRate, int channels) throws IOException {
            this.file = file;
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(new byte[44]);
        }

        public void write(short sample) throws IOException {
            out.write(sample & 0xFF);
            out.write((sample >> 8) & 0xFF);
            dataBytes += 2;
        }

        @Override
        public void close() throws IOException {
            out.close();
            byte[] h = new byte[44];
            ascii(h, 0, "RIFF");
            put32(h, 4, (int) (36 + dataBytes));
            ascii(h, 8, "WAVE");
            ascii(h, 12, "fmt ");
            put32(h, 16, 16);
            put16(h, 20, FORMAT_PCM);
            put16(h, 22, channels);
            put32(h, 24, sampleRate);
            put32(h, 28, sampleRate * channels * 2);
            put16(h, 32, channels * 2);
            put16(h, 34, 16);
            ascii(h, 36, "data");
            put32(h, 40, (int) dataBytes);
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.write(h);
            }
        }
    }

    private static int readFully(InputStream in, byte[] buf, int want) throws IOException {
        int got = 0;
        while (got < want) {
            int n = in.read(buf, got, want - got);
            if (n < 0) {
                break;
            }
            got += n;
        }
        return got;
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new IOException("WAV data missing");
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }

    private static int le16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static int le32(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 | (b[i + 2] & 0xFF) << 16 | (b[i + 3] & 0xFF) << 24;
    }

    private static void put16(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >> 8);
    }

    private static void put32(byte[] b, int i, int v) {
        put16(b, i, v);
        put16(b, i + 2, v >> 16);
    }

    private static void ascii(byte[] b, int i, String s) {
        for (int k = 0; k < s.length(); k++) {
            b[i + k] = (byte) s.charAt(k);
        }
    }
}
