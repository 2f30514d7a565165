/*
 * Crops a picture to its largest centred circle. It shifts a shader over the source so the centred
 * square lands in a square result, then paints a circle filling it, leaving the corners
 * transparent.
 */
package com.example.administrator.texttospeech.Util.Img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that crops the picture to a circle (the largest centred one), e.g. for
 * the user's head picture.
 */
public class TailorImageView implements Transformation {

    public TailorImageView() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300x200 source, size is 200, dx is 50 and dy is 0, so the middle 200x200 square is
        // the one used.
        float dx = (source.getWidth() - size) / 2f;
        float dy = (source.getHeight() - size) / 2f;
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The negative translation moves that centred square to the result's origin; without it
        // the circle would show the top-left part of the picture.
        matrix.setTranslate(-dx, -dy);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The result is a new bitmap, so the source is recycled.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // A fixed key is enough, as the output depends on nothing but the source.
        return "TailorImageView(circle)";
    }
}
