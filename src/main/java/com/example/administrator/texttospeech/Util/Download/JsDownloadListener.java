package com.example.administrator.texttospeech.Util.Download;

/**
 * Told how a DownloadUtils download goes. onStartDownload, onFinishDownload and onFail come on
 * the main thread; onProgress (percent, 0..100) comes on the download thread, 100 only once the
 * whole file is written.
 */
public interface JsDownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();

    void onFail(String errorInfo);
}
