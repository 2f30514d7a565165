/*
 * Stand-in for RxFFmpeg (io.microshow.rxffmpeg), an FFmpeg build no registry here serves. It runs
 * the one kind of command the app gives (ffmpeg [-y] -i <in> [-ar <rate>] [-ac <channels>] <out>.wav)
 * in Java: the input must be a 16-bit PCM WAV file (any rate and channels); the output is a 16-bit
 * PCM WAV file at the asked rate and channels (linear resampling, channels averaged or copied).
 * Anything else (an MP3 input, other options or output types) is reported as an error.
 */
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import standin.media.WavFile;

/**
 * Runs converter commands one at a time. {@link #runCommand} blocks its caller (run it off the main
 * thread) and reports to the listener from that thread; {@link #exit} stops the running command.
 */
public class RxFFmpegInvoke {
    /** runCommand's results. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;
    public static final int RESULT_CANCEL = 2;

    private static RxFFmpegInvoke instance;
    private volatile boolean cancelled;

    private RxFFmpegInvoke() {
    }

    public static synchronized RxFFmpegInvoke getInstance() {
        if (instance == null) {
            instance = new RxFFmpegInvoke();
        }
        return instance;
    }

    /** What a running command reports. */
    public interface IFFmpegListener {
        void onFinish();

        /** progress in percent; progressTime: output written so far, in microseconds. */
        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    /** Stops the command that is running, if any; it reports onCancel. */
    public void exit() {
        cancelled = true;
    }

    /**
     * Runs the command and returns RESULT_OK, RESULT_ERROR or RESULT_CANCEL, having told the
     * listener (which may be null) the same.
     */
    public synchronized int runCommand(String[] command, IFFmpegListener listener) {
        cancelled = false;
        File output = null;
        try {
            String input = null;
            int rate = 0;
            int channels = 0;
            boolean overwrite = false;
            int start = command.length > 0 && "ffmpeg".equals(command[0]) ? 1 : 0;
            for (int i = start; i < command.length; i++) {
                String arg = command[i];
                if ("-y".equals(arg)) {
                    overwrite = true;
                } else if ("-i".equals(arg) && i + 1 < command.length) {
                    input = command[++i];
                } else if ("-ar".equals(arg) && i + 1 < command.length) {
                    rate = Integer.parseInt(command[++i]);
                } else if ("-ac".equals(arg) && i + 1 < command.length) {
                    channels = Integer.parseInt(command[++i]);
                } else if (i == command.length - 1 && !arg.startsWith("-")) {
                    output = new File(arg);
                } else {
                    return fail(listener, "unsupported argument: " + arg, null);
                }
            }
            if (input == null || output == null) {
                return fail(listener, "an input (-i) and an output are needed", null);
            }
            if (!output.getName().toLowerCase(Locale.ROOT).endsWith(".wav")) {
                return fail(listener, "only WAV output is supported: " + output, null);
            }
            if (output.exists() && !overwrite) {
                return fail(listener, "output exists: " + output, null);
            }
            WavFile in;
            try {
                in = WavFile.read(new File(input));
            } catch (IOException e) {
                return fail(listener, "cannot decode " + input + ": " + e.getMessage(), null);
            }
            if (!in.isPcm16()) {
                return fail(listener, "cannot decode " + input + ": only 16-bit PCM WAV is supported", null);
            }
            int result = convert(in, output, rate > 0 ? rate : in.sampleRate,
                    channels > 0 ? channels : in.channels, listener);
            if (result == RESULT_CANCEL) {
                output.delete();
                if (listener != null) {
                    listener.onCancel();
                }
            } else if (listener != null) {
                listener.onFinish();
            }
            return result;
        } catch (IOException | RuntimeException e) {
            return fail(listener, String.valueOf(e.getMessage()), output);
        }
    }

    private int convert(WavFile in, File output, int outRate, int outChannels, IFFmpegListener listener)
            throws IOException {
        short[] samples = in.readSamples16();
        int inChannels = in.channels;
        long inFrames = samples.length / inChannels;
        long outFrames = inFrames * outRate / in.sampleRate;
        long step = Math.max(1, outFrames / 10);
        try (WavFile.Writer writer = WavFile.openWriter16(output, outRate, outChannels)) {
            for (long f = 0; f < outFrames; f++) {
                if (cancelled) {
                    return RESULT_CANCEL;
                }
                double pos = (double) f * in.sampleRate / outRate;
                long i0 = (long) pos;
                long i1 = Math.min(i0 + 1, inFrames - 1);
                double frac = pos - i0;
                for (int c = 0; c < outChannels; c++) {
                    double a = channelValue(samples, i0, c, inChannels, outChannels);
                    double b = channelValue(samples, i1, c, inChannels, outChannels);
                    writer.write((short) Math.round(a + (b - a) * frac));
                }
                if (listener != null && (f + 1) % step == 0) {
                    listener.onProgress((int) ((f + 1) * 100 / outFrames), (f + 1) * 1000000L / outRate);
                }
            }
        }
        return RESULT_OK;
    }

    /** Output channel c of input frame: all channels averaged for mono, else the matching one. */
    private static double channelValue(short[] samples, long frame, int c, int inChannels, int outChannels) {
        int base = (int) (frame * inChannels);
        if (outChannels == 1) {
            double sum = 0;
            for (int k = 0; k < inChannels; k++) {
                sum += samples[base + k];
            }
            return sum / inChannels;
        }
        return samples[base + Math.min(c, inChannels - 1)];
    }

    private static int fail(IFFmpegListener listener, String message, File partialOutput) {
        if (partialOutput != null) {
            partialOutput.delete();
        }
        if (listener != null) {
            listener.onError(message);
        }
        return RESULT_ERROR;
    }
}
