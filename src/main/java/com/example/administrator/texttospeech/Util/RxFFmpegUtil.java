package com.example.administrator.texttospeech.Util;

import android.content.Context;
import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Converts audio with RxFFmpeg off the main thread: getAli builds the command that turns a file
 * into a 16 kHz mono WAV, start runs it and reports on the main thread, stop cancels.
 */
public class RxFFmpegUtil {
    private Context context;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public RxFFmpegUtil(Context context) {
        this.context = context;
    }

    /**
     * The command converting inPath to "<outPathNoExt>.wav", 16 kHz mono.
     */
    public String[] getAli(String inPath, String outPathNoExt) {
        return new String[]{"ffmpeg", "-y", "-i", inPath, "-ar", "16000", "-ac", "1", outPathNoExt + ".wav"};
    }

    /**
     * Runs the command on an IO thread; on the main thread calls hd.ok() when it succeeds, or
     * shows "音频转换失败" when it fails.
     */
    public void start(final String[] command, final hd hd) {
        subscriptions.add(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                final String[] error = new String[1];
                int result = RxFFmpegInvoke.getInstance().runCommand(command, new RxFFmpegInvoke.IFFmpegListener() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                    }

                    @Override
                    public void onCancel() {
                        error[0] = "cancelled";
                    }

                    @Override
                    public void onError(String message) {
                        error[0] = message;
                    }
                });
                if (result == RxFFmpegInvoke.RESULT_OK) {
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception(error[0]));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        hd.ok();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("RxFFmpegUtil", "audio conversion failed: " + e.getMessage());
                        new ToastUtil(context).getToast(false, "音频转换失败").show();
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                }));
    }

    /**
     * Cancels the running conversion; its callback does not run.
     */
    public void stop() {
        subscriptions.clear();
        RxFFmpegInvoke.getInstance().exit();
    }

    /**
     * Told when a conversion has succeeded.
     */
    public interface hd {
        void ok();
    }
}
