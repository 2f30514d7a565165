/*
 * Part of the stand-in for the app's back-end server (see StandInServer): its speech synthesis.
 * The real server's text-to-speech service cannot be had here; the text is handed to Debian's
 * espeak-ng (Mandarin voice "cmn", or "yue" for Cantonese), which writes a 16-bit PCM WAV file.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Speaks text with espeak-ng. */
public class Speech {
    private static final Pattern BREAK = Pattern.compile("<break\\s+time=\"[0-9.]+m?s\"\\s*/>");

    /** How one robot voice sounds: an espeak-ng voice (e.g. "cmn+f3") and its own pitch 0..99. */
    public static class Voice {
        public final String espeak;
        public final int pitch;

        public Voice(String espeak, int pitch) {
            this.espeak = espeak;
            this.pitch = pitch;
        }
    }

    /**
     * Speaks the text into a new WAV file. volume 0..100 is espeak-ng's amplitude (100 = its
     * normal loudness); speechRate -500..500 scales the normal 175 words a minute by 1 + rate/1000,
     * the 0.5x..1.5x the app's dialogs name (87..262); pitchRate -500..500 moves the voice's pitch
     * by up to 49 (within 0..99). The text's SSML pause marks (&lt;break time="500ms"/&gt;) are
     * kept; any other markup characters are spoken as text.
     */
    public static File speak(StandInServer server, String text, Voice voice, int volume, int speechRate, int pitchRate)
            throws StandInServer.Failure, IOException {
        if (text == null || BREAK.matcher(text).replaceAll("").trim().isEmpty()) {
            throw new StandInServer.Failure("请输入文本内容");
        }
        int amplitude = clamp(volume, 0, 100);
        int speed = clamp((int) Math.round(175 * (1 + clamp(speechRate, -500, 500) / 1000.0)), 80, 450);
        int pitch = clamp(voice.pitch + Math.round(clamp(pitchRate, -500, 500) * 49 / 500f), 0, 99);
        File out = server.scratch(".wav");
        List<String> command = new ArrayList<>();
        command.add("espeak-ng");
        command.add("-m");
        command.add("-v");
        command.add(voice.espeak);
        command.add("-a");
        command.add(amplitude + "");
        command.add("-s");
        command.add(speed + "");
        command.add("-p");
        command.add(pitch + "");
        command.add("-w");
        command.add(out.getAbsolutePath());
        command.add("--stdin");
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            out.delete();
            throw new StandInServer.Failure("语音合成不可用：找不到 espeak-ng（请安装 Debian 软件包 espeak-ng）");
        }
        OutputStream stdin = process.getOutputStream();
        stdin.write(ssml(text).getBytes(StandardCharsets.UTF_8));
        stdin.close();
        String messages = readAll(process.getInputStream());
        try {
            if (!process.waitFor(120, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                out.delete();
                throw new StandInServer.Failure("语音合成失败：espeak-ng 超时");
            }
        } catch (InterruptedException e) {
            process.destroyForcibly();
            out.delete();
            throw new StandInServer.Failure("语音合成失败：被中断");
        }
        if (process.exitValue() != 0 || out.length() <= 44) {
            out.delete();
            throw new StandInServer.Failure("语音合成失败：espeak-ng " + (process.exitValue() != 0
                    ? "退出码 " + process.exitValue() : "没有写出音频") + (messages.trim().isEmpty() ? "" : "：" + messages.trim()));
        }
        return out;
    }

    /** The text as SSML for espeak-ng -m: break marks kept, everything else escaped. */
    static String ssml(String text) {
        StringBuilder sb = new StringBuilder();
        Matcher m = BREAK.matcher(text);
        int at = 0;
        while (m.find()) {
            sb.append(escape(text.substring(at, m.start()))).append(m.group());
            at = m.end();
        }
        sb.append(escape(text.substring(at)));
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The text without its pause marks (for intros and lengths). */
    public static String plain(String text) {
        return text == null ? "" : BREAK.matcher(text).replaceAll("");
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** "HH:mm:ss" (or "mm:ss", or plain seconds) as seconds; fallback when it cannot be read. */
    public static double seconds(String hms, double fallback) {
        if (hms == null || hms.trim().isEmpty()) {
            return fallback;
        }
        try {
            double total = 0;
            for (String part : hms.trim().split(":")) {
                total = total * 60 + Double.parseDouble(part);
            }
            return total;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
