package com.example.administrator.texttospeech.Bean;

import java.io.Serializable;

/**
 * An audio file on the device, from the media store: its id there, name, path, size in bytes, date and length in milliseconds.
 */
public class AudioInformationBean implements Serializable {
    private long ID;
    private String fileName;
    private String fileUrl;
    private long size;
    private long time;
    private long duration;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
