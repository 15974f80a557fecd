/*
 * Glide calls transform with the loaded bitmap. It takes the largest centred square, paints it
 * through a circular mask onto a square bitmap reused from Glide's pool when one fits, and returns
 * that as a pooled resource. getId names the transformation for Glide's cache keys.
 */
package com.tt.alfa_apartment_tournament.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Crops the centre square of a bitmap to a circle, for Glide's bitmapTransform.
 */
public class CropCircleTransformation implements Transformation<Bitmap> {

    private final BitmapPool bitmapPool;

    public CropCircleTransformation(Context context) {
        bitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // outWidth and outHeight are not used; the side is the source's shorter edge.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap circle = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (circle == null) {
            circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix centre = new Matrix();
        // Shifting the shader by half the excess centres the square. For example, a 400×300 source
        // gives size 300 and shifts of -50 on x and 0 on y, so source columns 50 to 349 are drawn.
        centre.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(centre);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        // Only pixels inside the circle are painted; the corners are left untouched.
        new Canvas(circle).drawCircle(radius, radius, radius, paint);
        return BitmapResource.obtain(circle, bitmapPool);
    }

    @Override
    public String getId() {
        // Every use shares this fixed id in its cache keys, so the id must change if the drawing
        // changes.
        return "CropCircleTransformation";
    }
}
