/*
 * Stand-in for Banner 1.4's ImageLoader (com.youth.banner.loader), which no registry here serves:
 * the app subclasses it to draw each banner item into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Draws one banner item (whatever object the app handed to Banner.setImages) into a page's view.
 */
public abstract class ImageLoader {
    /** Draws the item {@code path} into {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the view of one page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
