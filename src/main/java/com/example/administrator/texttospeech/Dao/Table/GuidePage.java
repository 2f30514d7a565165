package com.example.administrator.texttospeech.Dao.Table;

/**
 * One row of the guide_page table: its id and the text stored with it.
 */
public class GuidePage {
    private Long id;
    private String data;

    public GuidePage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
