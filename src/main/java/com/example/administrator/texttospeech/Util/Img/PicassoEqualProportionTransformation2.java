package com.example.administrator.texttospeech.Util.Img;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that scales the picture to the width of its ImageView, keeping its
 * proportions. Before the view has a width the picture is left as it is.
 */
public class PicassoEqualProportionTransformation2 implements Transformation {
    private final ImageView imageView;

    public PicassoEqualProportionTransformation2(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = imageView.getWidth();
        if (targetWidth <= 0 || source.getWidth() <= 0 || source.getWidth() == targetWidth) {
            return source;
        }
        int targetHeight = Math.max(1, (int) ((long) source.getHeight() * targetWidth / source.getWidth()));
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "PicassoEqualProportionTransformation2(width=" + imageView.getWidth() + ")";
    }
}
