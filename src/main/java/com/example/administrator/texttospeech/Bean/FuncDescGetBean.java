/*
 * Holds three description texts, one per field, with no logic; a field absent from the reply stays
 * null.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * The descriptions of the three functions on the Home tab.
 */
public class FuncDescGetBean {
    private String hcyp;
    private String lzyp;
    private String dryylz;

    public String getHcyp() {
        return hcyp;
    }

    public void setHcyp(String hcyp) {
        this.hcyp = hcyp;
    }

    public String getLzyp() {
        return lzyp;
    }

    public void setLzyp(String lzyp) {
        this.lzyp = lzyp;
    }

    public String getDryylz() {
        return dryylz;
    }

    public void setDryylz(String dryylz) {
        this.dryylz = dryylz;
    }
}
