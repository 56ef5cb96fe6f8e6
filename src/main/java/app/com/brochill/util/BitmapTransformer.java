/*
 * A Glide BitmapTransformation that resizes to the width and height given at construction rather
 * than the size Glide asks for. It first center-crops and then, for ROUNDED, circle-crops the
 * result. Its cache key, equals and hashCode are all built from the same ID, size and shape, so
 * Glide reuses a cached result only for an identical transformation.
 */
package app.com.brochill.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that fits a picture to a width x height box, cropping from the centre,
 * and for ROUNDED cuts it to a circle.
 */
public class BitmapTransformer extends BitmapTransformation {

    /**
     * Prefix of the cache key and hash; changing it changes every key, so earlier cached results
     * are no longer matched.
     */
    private static final String ID = "app.com.brochill.util.BitmapTransformer";

    private final int width;
    private final int height;
    private final BitmapImage shape;

    public BitmapTransformer(int width, int height, BitmapImage shape, Context context) {
        // Clamped to at least 1 pixel, so a zero or negative size never reaches the crop; for
        // example, a 0 x 300 request becomes 1 x 300.
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
        this.shape = shape;
    }

    public BitmapTransformer(float width, float height, BitmapImage shape, Context context) {
        // Float sizes are truncated toward zero, so 120.9f becomes 120, and are then clamped by
        // the other constructor.
        this((int) width, (int) height, shape, context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop targets the stored width and height rather than outWidth and outHeight.
        Bitmap boxed = TransformationUtils.centerCrop(pool, toTransform, width, height);
        if (shape == BitmapImage.ROUNDED) {
            return TransformationUtils.circleCrop(pool, boxed, width, height);
        }
        return boxed;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // After the ID, the key holds the size and shape, such as 200x200ROUNDED, so different
        // sizes or shapes are cached separately.
        messageDigest.update((ID + width + "x" + height + shape).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitmapTransformer)) return false;
        BitmapTransformer other = (BitmapTransformer) o;
        // Equality uses the same three fields as updateDiskCacheKey and hashCode, as Glide expects
        // of a transformation used as a cache key.
        return width == other.width && height == other.height && shape == other.shape;
    }

    @Override
    public int hashCode() {
        return (ID + width + "x" + height + shape).hashCode();
    }
}
