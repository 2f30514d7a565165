package com.example.administrator.texttospeech.listener;

/**
 * A tap on one of the user's works on the 作品 tab.
 */
public interface OnFileFragment2ItemClickListener {
    void onFileFragment2ItemClick(int clickPosition);
}
