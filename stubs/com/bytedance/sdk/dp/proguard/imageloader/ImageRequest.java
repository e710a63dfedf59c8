// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** One image load: options are collected, then into() or preload() runs it through Glide. */
public class ImageRequest {

    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();
    private Object tag;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        options = options.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        return this;
    }

    public ImageRequest resize(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public ImageRequest originalSize() {
        options = options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public ImageRequest noPlaceholder() {
        options = options.placeholder(null);
        return this;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest centerInside() {
        options = options.centerInside();
        return this;
    }

    public ImageRequest circle() {
        options = options.circleCrop();
        return this;
    }

    public ImageRequest blur() {
        options = options.transform(new Blur());
        return this;
    }

    public ImageRequest cache() {
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public void preload() {
        if (context != null) {
            Glide.with(context).load(url).apply(options).preload();
        }
    }

    /** Blur by scaling down to an eighth and back up. */
    private static final class Blur extends BitmapTransformation {
        private static final byte[] KEY = "dp.imageloader.Blur".getBytes(StandardCharsets.UTF_8);

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() / 8);
            int h = Math.max(1, toTransform.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(KEY);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.hashCode();
        }
    }
}
