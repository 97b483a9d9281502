/*
 * Glide bitmap transformation that redraws an image with rounded corners, either on all four
 * corners or only on the top two. transform paints the source through a shader into a pooled
 * bitmap the size of the source. The disk cache key, equals and hashCode all depend on both radius
 * and position, so results of different shapes are cached apart.
 */
package com.callerix.ccr_organ.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.callerix.ccr_organ.view.corner.ImagePosition;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 图片圆角：四角或仅上方两角
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private final float radius;
    private final ImagePosition position;

    public RoundedCornerTransform(float radius, ImagePosition position) {
        this.radius = radius;
        this.position = position;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Rounds all four corners first; the shader clamps, so the source maps pixel for pixel
        // onto this rectangle.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (position == ImagePosition.TOP) {
            // For TOP, painting the lower half again as a plain rectangle squares off the bottom
            // corners, leaving only the top two rounded.
            canvas.drawRect(0, height / 2f, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornerTransform" + radius + position).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius
                && ((RoundedCornerTransform) o).position == position;
    }

    @Override
    public int hashCode() {
        return (int) (radius * 31) + position.ordinal();
    }
}
