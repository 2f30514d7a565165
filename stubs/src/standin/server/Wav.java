/*
 * Part of the stand-in for the app's back-end server (see StandInServer): 16-bit PCM WAV audio in
 * Java — reading and writing mono WAV files, resampling, silence, generated sine-tone music, and
 * mixing a voice track with background music.
 */
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

/** Mono 16-bit PCM audio: a sample rate and its samples. */
public class Wav {
    public final int rate;
    public final short[] samples;

    public Wav(int rate, short[] samples) {
        this.rate = rate;
        this.samples = samples;
    }

    /** Length in seconds. */
    public double seconds() {
        return samples.length / (double) rate;
    }

    /**
     * Reads a PCM WAV file (8 or 16 bits, any channel count) as mono: the channels are averaged.
     */
    public static Wav read(File file, String what) throws StandInServer.Failure, IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || !"RIFF".equals(new String(bytes, 0, 4, "ISO-8859-1"))
                || !"WAVE".equals(new String(bytes, 8, 4, "ISO-8859-1"))) {
            throw new StandInServer.Failure(what + "不是WAV文件");
        }
        int format = -1;
        int channels = 0;
        int rate = 0;
        int bits = 0;
        int pos = 12;
        while (pos + 8 <= bytes.length) {
            String id = new String(bytes, pos, 4, "ISO-8859-1");
            long size = in.getInt(pos + 4) & 0xffffffffL;
            int body = pos + 8;
            if ("fmt ".equals(id)) {
                format = in.getShort(body) & 0xffff;
                channels = in.getShort(body + 2) & 0xffff;
                rate = in.getInt(body + 4);
                bits = in.getShort(body + 14) & 0xffff;
                if (format == 0xFFFE && size >= 26) {
                    // WAVE_FORMAT_EXTENSIBLE: the sub-format's first two bytes are the real format.
                    format = in.getShort(body + 24) & 0xffff;
                }
            } else if ("data".equals(id)) {
                if (format != 1 || (bits != 16 && bits != 8) || channels < 1 || rate <= 0) {
                    throw new StandInServer.Failure(what + "不是8位或16位PCM的WAV文件");
                }
                // A streamed header may give 0 or a too large size: then the data runs to the end.
                int end = size == 0 || body + size > bytes.length ? bytes.length : (int) (body + size);
                int frameBytes = channels * bits / 8;
                int frames = (end - body) / frameBytes;
                short[] samples = new short[frames];
                for (int f = 0; f < frames; f++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        int at = body + f * frameBytes + c * bits / 8;
                        sum += bits == 16 ? in.getShort(at) : ((bytes[at] & 0xff) - 128) << 8;
                    }
                    samples[f] = (short) (sum / channels);
                }
                return new Wav(rate, samples);
            }
            pos = (int) (body + size + (size & 1));
        }
        throw new StandInServer.Failure(what + "没有音频数据");
    }

    /** Writes the audio as a mono 16-bit PCM WAV file. */
    public void write(File file) throws IOException {
        ByteBuffer out = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes("ISO-8859-1")).putInt(36 + samples.length * 2).put("WAVE".getBytes("ISO-8859-1"));
        out.put("fmt ".getBytes("ISO-8859-1")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        out.put("data".getBytes("ISO-8859-1")).putInt(samples.length * 2);
        for (short s : samples) {
            out.putShort(s);
        }
        Files.write(file.toPath(), out.array());
    }

    /** The same audio at another sample rate (linear interpolation). */
    public Wav resample(int newRate) {
        if (newRate == rate || samples.length == 0) {
            return new Wav(newRate, samples);
        }
        int n = (int) ((long) samples.length * newRate / rate);
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            double src = i * (double) rate / newRate;
            int a = (int) src;
            int b = Math.min(a + 1, samples.length - 1);
            double frac = src - a;
            out[i] = (short) Math.round(samples[a] * (1 - frac) + samples[b] * frac);
        }
        return new Wav(newRate, out);
    }

    /** The part from start to end (seconds), kept within the audio. */
    public Wav cut(double start, double end) {
        int from = Math.max(0, Math.min(samples.length, (int) (start * rate)));
        int to = Math.max(from, Math.min(samples.length, (int) (end * rate)));
        short[] out = new short[to - from];
        System.arraycopy(samples, from, out, 0, out.length);
        return new Wav(rate, out);
    }

    /** Silence of the given length. */
    public static Wav silence(int rate, double seconds) {
        return new Wav(rate, new short[(int) Math.max(0, seconds * rate)]);
    }

    /** The parts one after the other, all at the first part's rate. */
    public static Wav concat(List<Wav> parts) {
        int rate = parts.get(0).rate;
        int total = 0;
        Wav[] same = new Wav[parts.size()];
        for (int i = 0; i < same.length; i++) {
            same[i] = parts.get(i).resample(rate);
            total += same[i].samples.length;
        }
        short[] out = new short[total];
        int at = 0;
        for (Wav part : same) {
            System.arraycopy(part.samples, 0, out, at, part.samples.length);
            at += part.samples.length;
        }
        return new Wav(rate, out);
    }

    /**
     * A tune of sine tones: each note (a frequency in Hz, 0 for a rest) lasts noteSeconds, with a
     * short fade in and out so notes do not click; the tune repeats until seconds are filled.
     */
    public static Wav tone(int rate, double seconds, double noteSeconds, double[] notes, double loudness) {
        short[] out = new short[(int) (seconds * rate)];
        int noteLength = (int) (noteSeconds * rate);
        int fade = Math.min(noteLength / 4, rate / 50);
        for (int i = 0; i < out.length; i++) {
            int note = i / noteLength;
            int inNote = i % noteLength;
            double f = notes[note % notes.length];
            double envelope = Math.min(1, Math.min(inNote, noteLength - inNote) / (double) Math.max(1, fade));
            double v = f == 0 ? 0 : Math.sin(2 * Math.PI * f * i / rate) * envelope;
            // A softer octave above gives the tone a little colour.
            v += f == 0 ? 0 : 0.3 * Math.sin(4 * Math.PI * f * i / rate) * envelope;
            out[i] = (short) Math.round(v / 1.3 * loudness * Short.MAX_VALUE);
        }
        return new Wav(rate, out);
    }

    /**
     * The voice with the music under it: the music is brought to the voice's rate, repeated or cut
     * to the voice's length, scaled by volume (0..100) and added, clipping at the 16-bit range.
     */
    public static Wav mix(Wav voice, Wav music, int volume) {
        Wav m = music.resample(voice.rate);
        short[] out = new short[voice.samples.length];
        double gain = Math.max(0, Math.min(100, volume)) / 100.0;
        for (int i = 0; i < out.length; i++) {
            int v = voice.samples[i];
            if (m.samples.length > 0) {
                v += (int) Math.round(m.samples[i % m.samples.length] * gain);
            }
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        }
        return new Wav(voice.rate, out);
    }
}
