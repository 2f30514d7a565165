package com.example.administrator.texttospeech.result;

import java.util.List;

/**
 * The reply of report/selectType: the report types.
 */
public class ReportTypeResult extends BaseResult {
    private List<ReportType> data;

    public List<ReportType> getData() {
        return data;
    }

    public void setData(List<ReportType> data) {
        this.data = data;
    }
}
