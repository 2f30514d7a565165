package com.example.administrator.texttospeech.listener;

/**
 * A tap on a row of the report-type list.
 */
public interface OnReportTypeAdpaterListener {
    void onReportTypeClick(int position);
}
