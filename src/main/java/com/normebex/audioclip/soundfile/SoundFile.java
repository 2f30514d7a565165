/*
 * Builds a SoundFile in one pass: create opens the file and read walks the RIFF chunks in order,
 * taking the audio layout from the format chunk and handing the data chunk to readSamples, which
 * fills the per-frame gains. All fields are set during create and nothing changes them afterwards.
 * The frame size, sample rate and gains together map seconds to frames, at sampleRate /
 * SAMPLES_PER_FRAME frames per second.
 */
package com.normebex.audioclip.soundfile;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The loudness outline of a 16-bit PCM WAV file, for drawing its waveform: the samples are cut
 * into frames of SAMPLES_PER_FRAME samples (per channel), and each frame's gain is the RMS of its
 * samples mixed to mono (0..32767). Other files are refused with InvalidInputException.
 */
public class SoundFile {
    /**
     * At 44100 Hz, one frame covers about 23 ms, so one second spans about 43 frames.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    /**
     * Told the fraction of the file read so far; returning false stops reading, keeping the
     * frames read until then.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    /**
     * The file is not a 16-bit PCM WAV file.
     */
    public static class InvalidInputException extends Exception {
        public InvalidInputException(String message) {
            super(message);
        }
    }

    private String filename;
    private int sampleRate;
    private int channels;
    /**
     * Counted per channel, so a stereo sample is one left value and one right value.
     */
    private int numSamples;
    private int numFrames;
    private int[] frameGains;

    private SoundFile() {
    }

    /**
     * Reads the WAV file at path. listener may be null.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException, InvalidInputException {
        File file = new File(path);
        // A missing path or a directory fails here, before any stream is opened.
        if (!file.isFile()) {
            throw new java.io.FileNotFoundException(path);
        }
        SoundFile soundFile = new SoundFile();
        soundFile.filename = path;
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            soundFile.read(in, file.length(), listener);
        } finally {
            in.close();
        }
        return soundFile;
    }

    private void read(InputStream in, long fileLength, ProgressListener listener) throws IOException, InvalidInputException {
        byte[] header = new byte[12];
        // The 12-byte header holds the RIFF id, a size that is ignored, and the WAVE id at offset
        // 8.
        if (!readFully(in, header, 12) || !"RIFF".equals(ascii(header, 0)) || !"WAVE".equals(ascii(header, 8))) {
            throw new InvalidInputException("Not a WAV file: " + filename);
        }
        // Counts the bytes consumed so far, so the data chunk can be clamped to what the file
        // really holds.
        long offset = 12;
        boolean haveFormat = false;
        byte[] chunkHeader = new byte[8];
        while (true) {
            if (!readFully(in, chunkHeader, 8)) {
                throw new InvalidInputException("WAV file without data: " + filename);
            }
            offset += 8;
            String id = ascii(chunkHeader, 0);
            // le32 is signed, so the mask is needed for sizes of 2^31 or more.
            long size = le32(chunkHeader, 4) & 0xFFFFFFFFL;
            if ("fmt ".equals(id)) {
                if (size < 16) {
                    throw new InvalidInputException("Bad WAV format chunk: " + filename);
                }
                // The whole chunk is read, including any extension bytes past the first 16, so the
                // stream stays on the next chunk header.
                byte[] fmt = new byte[(int) size];
                if (!readFully(in, fmt, fmt.length)) {
                    throw new InvalidInputException("Truncated WAV file: " + filename);
                }
                // These are the format tag, the channel count, the sample rate and the bits per
                // sample; bytes 8 to 13 are not used.
                int format = le16(fmt, 0);
                channels = le16(fmt, 2);
                sampleRate = le32(fmt, 4);
                int bits = le16(fmt, 14);
                if (format == 0xFFFE && size >= 26) {
                    // WAVE_FORMAT_EXTENSIBLE: the sub-format's first two bytes give the real one.
                    format = le16(fmt, 24);
                }
                if (format != 1 || bits != 16 || channels < 1 || sampleRate <= 0) {
                    throw new InvalidInputException("Not 16-bit PCM: " + filename);
                }
                haveFormat = true;
                offset += size;
                // RIFF pads odd-sized chunks with one byte; a size of 17 means 18 bytes are
                // consumed.
                if ((size & 1) == 1) {
                    skipFully(in, 1);
                    offset++;
                }
            } else if ("data".equals(id)) {
                // Samples cannot be split into channels until the format chunk has been read.
                if (!haveFormat) {
                    throw new InvalidInputException("WAV data before its format: " + filename);
                }
                // A streamed WAV may give a wrong size: never read past the file's end.
                long available = Math.max(0, fileLength - offset);
                // With a file length of 1,000,044 and offset 44, at most 1,000,000 bytes are read,
                // whatever size the chunk claims.
                readSamples(in, Math.min(size, available), listener);
                return;
            } else {
                // Unknown chunks are skipped, padding included, so a size of 5 skips 6 bytes.
                skipFully(in, size + (size & 1));
                offset += size + (size & 1);
            }
        }
    }

    private void readSamples(InputStream in, long dataBytes, ProgressListener listener) throws IOException {
        int bytesPerSample = 2 * channels;
        // Stereo uses 4 bytes per sample, so 10 data bytes give 2 samples and the leftover bytes
        // are dropped.
        numSamples = (int) (dataBytes / bytesPerSample);
        // Ceiling division: 2500 samples give 3 frames, the last holding 452 samples.
        numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];

        byte[] frameBytes = new byte[SAMPLES_PER_FRAME * bytesPerSample];
        int samplesRead = 0;
        for (int frame = 0; frame < numFrames; frame++) {
            // Each frame holds at least one sample, so the division on the gain line never divides
            // by zero.
            int samples = Math.min(SAMPLES_PER_FRAME, numSamples - samplesRead);
            int length = samples * bytesPerSample;
            if (!readFully(in, frameBytes, length)) {
                // A short read keeps only the frames that were completed.
                numFrames = frame;
                break;
            }
            double sumSquares = 0;
            for (int i = 0; i < samples; i++) {
                int mixed = 0;
                for (int c = 0; c < channels; c++) {
                    int p = (i * channels + c) * 2;
                    // Little-endian: the low byte is masked and the cast to short restores the
                    // sign, so the bytes FF FF give -1.
                    mixed += (short) ((frameBytes[p] & 0xFF) | (frameBytes[p + 1] << 8));
                }
                // Channels are averaged, so a left value of 1000 and a right value of -1000 give
                // 0.
                double value = (double) mixed / channels;
                sumSquares += value * value;
            }
            frameGains[frame] = (int) Math.sqrt(sumSquares / samples);
            samplesRead += samples;
            // Progress is reported every 64 frames (65,536 samples) and after the last frame.
            if (listener != null && (frame % 64 == 63 || frame == numFrames - 1)
                    && !listener.reportProgress((double) samplesRead / numSamples)) {
                numFrames = frame + 1;
                break;
            }
        }
        // Matches the duration to the samples actually read when reading stopped early.
        numSamples = samplesRead;
        // Trims the array so its length equals numFrames.
        if (frameGains.length != numFrames) {
            int[] kept = new int[numFrames];
            System.arraycopy(frameGains, 0, kept, 0, numFrames);
            frameGains = kept;
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return numFrames;
    }

    /**
     * One gain (RMS, 0..32767) per frame.
     */
    public int[] getFrameGains() {
        return frameGains;
    }

    /**
     * Length of the audio in seconds.
     */
    public double getDuration() {
        // Cannot divide by zero, because read rejects a sample rate of 0 or less; 88,200 samples
        // at 44,100 Hz give 2.0 seconds.
        return (double) numSamples / sampleRate;
    }

    private static boolean readFully(InputStream in, byte[] buffer, int length) throws IOException {
        int done = 0;
        while (done < length) {
            // A read may return fewer bytes than asked for, so this repeats until length bytes
            // arrive or the stream ends.
            int n = in.read(buffer, done, length - done);
            if (n < 0) {
                return false;
            }
            done += n;
        }
        return true;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            // skip may return 0 without being at the end, so reading one byte tells a stall apart
            // from the end of the stream.
            if (n <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                n = 1;
            }
            count -= n;
        }
    }

    private static String ascii(byte[] b, int offset) {
        return new String(b, offset, 4, java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static int le16(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8);
    }

    /**
     * The result is negative when the top byte is 0x80 or more.
     */
    private static int le32(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8)
                | ((b[offset + 2] & 0xFF) << 16) | ((b[offset + 3] & 0xFF) << 24);
    }
}
