package com.example.administrator.texttospeech.result;

/**
 * The payload of ChannelReportResult. Nothing reads its members.
 */
public class ChannelReport {
}
