package com.example.administrator.texttospeech.listener;

/**
 * A tap on a demonstration row of the 作品 tab.
 */
public interface OnFileFragmentItemClickListener {
    void onFileFragmentItemClick(int clickPosition);
}
