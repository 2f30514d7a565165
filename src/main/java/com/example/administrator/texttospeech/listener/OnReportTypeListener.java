package com.example.administrator.texttospeech.listener;

import com.example.administrator.texttospeech.result.ReportType;

/**
 * The report type the user picked in the drop-down.
 */
public interface OnReportTypeListener {
    void onReportType(ReportType reportType);
}
