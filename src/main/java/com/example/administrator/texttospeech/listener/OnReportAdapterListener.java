package com.example.administrator.texttospeech.listener;

/**
 * The report screen's image grid: the add tile and an image's delete icon.
 */
public interface OnReportAdapterListener {
    void onReportAddImage();

    void onReportDeleteImage(int position);
}
