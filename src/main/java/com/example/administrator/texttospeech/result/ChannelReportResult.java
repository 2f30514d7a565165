/*
 * Holds a ChannelReport as its data payload alongside whatever it inherits from BaseResult.
 */
package com.example.administrator.texttospeech.result;

public class ChannelReportResult extends BaseResult{

    private ChannelReport data;

    public ChannelReport getData() {
        return data;
    }

    public void setData(ChannelReport data) {
        this.data = data;
    }
}
