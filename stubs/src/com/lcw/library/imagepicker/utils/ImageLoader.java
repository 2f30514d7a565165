/*
 * Stand-in for ImagePicker 2.x's ImageLoader interface (com.lcw.library.imagepicker.utils), which
 * no registry here serves: the app plugs its own image loading into the picker through it.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * Draws pictures for the picker: thumbnails of the list, full pictures for a preview, and frees
 * the loader's memory cache when the picker closes.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
