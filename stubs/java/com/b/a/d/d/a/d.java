// Stand-in for Glide's BitmapTransformation (obfuscated name d): extends com.bumptech.glide's BitmapTransformation, bridging getId/transform to a().
package com.b.a.d.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class d extends BitmapTransformation {

    public d(Context context) {
        super(context);
    }

    /** The transformation's cache id. */
    public abstract String a();

    protected abstract Bitmap a(com.b.a.d.b.a.c pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public String getId() {
        return a();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return a(new com.b.a.d.b.a.c(pool), toTransform, outWidth, outHeight);
    }
}
