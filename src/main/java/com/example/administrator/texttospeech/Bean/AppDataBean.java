package com.example.administrator.texttospeech.Bean;

/**
 * The app data the server sends at start.
 */
public class AppDataBean {
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
