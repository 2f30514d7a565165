/*
 * Downloads a file from a server into a local path while reporting progress, with two paths
 * meeting at one listener. The constructor builds an OkHttp client whose interceptor wraps every
 * successful response body in a ProgressResponseBody. download() then streams that body on an IO
 * thread through writeFile, so progress fires on that thread as bytes are copied to disk. Start,
 * finish and failure go to the listener on the main thread, just before the subscriber gets the
 * same events.
 */
package com.example.administrator.texttospeech.Util.Download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads a file over HTTP (Retrofit, RxJava 1) from baseUrl + a relative path into a local
 * file, telling a JsDownloadListener the start, the progress in percent, the end or the failure.
 * The file is written on an IO thread; the subscriber then gets the written File (onNext,
 * onCompleted) or the error (onError) on the main thread.
 */
public class DownloadUtils {

    interface DownloadService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    private final JsDownloadListener listener;
    private final DownloadService service;
    /**
     * Used by onMain to post onStartDownload when download() is called from a thread other than
     * the main one.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * baseUrl ends with "/", e.g. "http://host:port/".
     */
    public DownloadUtils(String baseUrl, final JsDownloadListener listener) {
        this.listener = listener;
        // The connect timeout is 15 s, and the read timeout of 60 s applies to each wait for data
        // rather than to the whole download.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // Only a file being served counts: an error page is not progress.
                        if (!response.isSuccessful() || response.body() == null) {
                            return response;
                        }
                        // Only this successful, non-null body is wrapped, so progress counts bytes
                        // of the served file alone.
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // RxJavaCallAdapterFactory is what lets DownloadService return an Observable; without it
        // Retrofit cannot build a call for that return type.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    /**
     * Downloads url (relative to the base URL) into filePath. subscriber is told on the main
     * thread; it may be a raw rx.Subscriber.
     */
    @SuppressWarnings("unchecked")
    public void download(String url, final String filePath, Subscriber subscriber) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStartDownload();
                }
            }
        });
        // The request and the map step below run on an IO thread, and closing the connection on
        // unsubscribe also stays off the main thread.
        service.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        try {
                            return writeFile(body, filePath);
                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked IOException in an unchecked
                            // one so map can throw it. Rx then routes it to onError, which makes
                            // doOnError tell the listener.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (listener != null) {
                            // Falls back to toString() for exceptions that carry no message, so
                            // onFail always gets some text.
                            listener.onFail(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onFinishDownload();
                        }
                    }
                })
                .subscribe(subscriber != null ? subscriber : new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(File file) {
                    }
                });
    }

    /**
     * Creates missing parent directories, copies the body in 8 KB chunks and removes the partial
     * file if copying fails. Each read here is what drives the progress callbacks.
     */
    private File writeFile(ResponseBody body, String filePath) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the directories cannot be made, the FileOutputStream below throws, and that
            // exception reaches the listener's onFail.
            parent.mkdirs();
        }
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        // Set only after the loop reaches end of stream; finally uses it to tell a complete copy
        // from an interrupted one.
        boolean done = false;
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Each write goes straight to the file, so when the source reports its end (and the
            // body reports 100%) every byte is on disk.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            done = true;
        } finally {
            out.close();
            in.close();
            // An interrupted copy leaves no half-written file behind. The exception still
            // propagates out to map.
            if (!done) {
                file.delete();
            }
        }
        return file;
    }

    /**
     * Runs the task at once when already on the main thread, otherwise posts it there.
     */
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * A response body that tells the listener the percent read as it is read: below 100 while
     * bytes remain, 100 when the source is exhausted.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final JsDownloadListener listener;
        /**
         * Cached so every reader shares one buffered wrapper and one byte count; building a new
         * wrapper on each source() call would restart the count at zero.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, JsDownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(progressSource(body.source()));
            }
            return source;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                // read is the running byte total, lastPercent suppresses repeated reports, and
                // finished stops all reports after 100.
                private long read;
                private int lastPercent = -1;
                private boolean finished;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (listener == null || finished) {
                        return n;
                    }
                    // contentLength() is -1 when the server sends no length.
                    long total = contentLength();
                    int percent;
                    if (n == -1) {
                        finished = true;
                        percent = 100;
                    } else {
                        read += n;
                        // With an unknown length no percentages are reported while reading; the
                        // only report is 100 at end of stream.
                        if (total <= 0) {
                            return n;
                        }
                        // For example, 250 of 1000 bytes gives 25 and 999 gives 99. Even 1000 of
                        // 1000 is capped to 99, because 100 is kept for the read that returns -1,
                        // when every byte has been written.
                        percent = (int) Math.min(99, read * 100 / total);
                    }
                    // Many 8 KB reads within the same percent produce a single onProgress call.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                    return n;
                }
            };
        }
    }
}
