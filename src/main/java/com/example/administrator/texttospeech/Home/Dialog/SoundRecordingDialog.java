package com.example.administrator.texttospeech.Home.Dialog;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.MediaUtil;
import com.example.administrator.texttospeech.Util.TimeStampUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records from the microphone (16000 Hz, mono, 16-bit) into a WAV file
 * <external storage>/Record/<yyyyMMddHHmmss>.wav, which SoundRecordingActivity lists (it keeps the
 * paths containing "Record"). 开始录音 starts, the label counts the time, 停止录音 finishes the
 * file, hands it to the media store, closes the dialog and reports Ahd.hdff(). Closing the dialog
 * any other way while recording throws the recording away. The caller holds RECORD_AUDIO and
 * storage permission.
 */
public class SoundRecordingDialog extends BottomDialog {

    public interface Ahd {
        void hdff();
    }

    private static final int SAMPLE_RATE = 16000;
    /**
     * Bytes per second of 16-bit mono audio.
     */
    private static final int BYTE_RATE = SAMPLE_RATE * 2;

    private Ahd listener;
    private TextView timeText;
    private TextView recordText;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Written on the main thread, read by the recording thread: it records while this is true.
     */
    private volatile boolean recording = false;
    /**
     * Set with the stop: true keeps and reports the file, false deletes it.
     */
    private volatile boolean keep = false;
    private boolean started = false;
    private File file;
    private long startTime;

    public SoundRecordingDialog(Context context, Ahd listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_sound_recording);
        setCanceledOnTouchOutside(false);
        timeText = (TextView) findViewById(R.id.timeText);
        recordText = (TextView) findViewById(R.id.recordText);
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!started) {
                    start();
                } else if (recording) {
                    stop(true);
                }
            }
        });
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Opens the microphone and the file, then records on a worker thread.
     */
    private void start() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Record");
        if (!dir.exists() && !dir.mkdirs()) {
            new ToastUtil(getContext()).getToast(false, "无法创建录音文件").show();
            return;
        }
        file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".wav");

        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // At least a tenth of a second per read.
        bufferSize = Math.max(bufferSize, BYTE_RATE / 10);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            new ToastUtil(getContext()).getToast(false, "录音启动失败").show();
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            new ToastUtil(getContext()).getToast(false, "录音启动失败").show();
            return;
        }
        final RandomAccessFile out;
        try {
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            // Room for the header, written when the length is known.
            out.write(new byte[44]);
        } catch (IOException e) {
            audioRecord.release();
            new ToastUtil(getContext()).getToast(false, "无法创建录音文件").show();
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            close(out);
            file.delete();
            new ToastUtil(getContext()).getToast(false, "录音启动失败").show();
            return;
        }

        started = true;
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        recordText.setText("停止录音");
        final int size = bufferSize;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioRecord, out, size);
            }
        }).start();
        handler.post(tick);
    }

    /**
     * Ends the recording; the worker then finishes (keep) or deletes the file.
     */
    private void stop(boolean keep) {
        this.keep = keep;
        recording = false;
        handler.removeCallbacks(tick);
        if (recordText != null) {
            recordText.setEnabled(false);
        }
    }

    /**
     * The recording thread: PCM from the microphone into the file until stopped, then the header.
     */
    private void record(AudioRecord audioRecord, RandomAccessFile out, int size) {
        byte[] buffer = new byte[size];
        long written = 0;
        boolean ok = true;
        try {
            while (recording) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n < 0) {
                    ok = false;
                    break;
                }
                if (n > 0) {
                    out.write(buffer, 0, n);
                    written += n;
                }
                // read() blocks until the microphone has the data; a source that answers at once
                // (or not at all) is held to real time, so the file's length is the time recorded.
                long ahead = written * 1000 / BYTE_RATE - (SystemClock.elapsedRealtime() - startTime);
                if (ahead > 0 || n == 0) {
                    Thread.sleep(Math.max(ahead, 10));
                }
            }
            audioRecord.stop();
            writeHeader(out, written);
        } catch (Exception e) {
            ok = false;
        } finally {
            audioRecord.release();
            close(out);
        }
        final boolean saved = ok && keep;
        if (!saved) {
            file.delete();
        }
        final boolean failed = !ok && keep;
        handler.post(new Runnable() {
            @Override
            public void run() {
                finished(saved, failed);
            }
        });
    }

    /**
     * On the main thread once the file is done (saved) or dropped.
     */
    private void finished(boolean saved, boolean failed) {
        if (saved) {
            MediaUtil.MediaScanner(getContext(), file);
            if (isShowing()) {
                dismiss();
            }
            listener.hdff();
        } else if (failed) {
            new ToastUtil(getContext()).getToast(false, "录音失败").show();
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * The 44-byte header of a 16-bit mono PCM WAV file holding dataLength bytes of samples.
     */
    private static void writeHeader(RandomAccessFile out, long dataLength) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt((int) (36 + dataLength));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16); // fmt chunk size
        header.putShort((short) 1); // PCM
        header.putShort((short) 1); // mono
        header.putInt(SAMPLE_RATE);
        header.putInt(BYTE_RATE);
        header.putShort((short) 2); // bytes per frame
        header.putShort((short) 16); // bits per sample
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataLength);
        out.seek(0);
        out.write(header.array());
    }

    private static void close(RandomAccessFile out) {
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the time recorded so far as mm:ss, twice a second while recording.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            timeText.setText(new TimeStampUtil().formatMinutesSeconds((int) ((SystemClock.elapsedRealtime() - startTime) / 1000)));
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Closed while still recording (取消, back): the recording is thrown away.
        if (recording) {
            stop(false);
        }
    }
}
