/*
 * Rounds a picture's corners by painting the source through a clamped shader onto a new bitmap of
 * the same size. Only a rounded rectangle is drawn, so the pixels cut from the corners stay
 * transparent.
 */
package com.example.administrator.texttospeech.Util.Img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that rounds the picture's corners with the given radius in pixels.
 */
public class PicassoFilletTransformation implements Transformation {
    private final int radius;

    public PicassoFilletTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The result is always a new bitmap, so the source is recycled here, as Picasso expects
        // when a transformation returns a different bitmap.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The radius is part of the key so Picasso caches each radius separately.
        return "PicassoFilletTransformation(radius=" + radius + ")";
    }
}
