// Stand-in for Glide's DrawableRequestBuilder (obfuscated name c): hands on to com.bumptech.glide.DrawableRequestBuilder.
package com.b.a;

import android.widget.ImageView;

import com.b.a.d.d.a.d;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class c {

    private DrawableRequestBuilder<?> builder;

    c(DrawableRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public c a(d[] transformations) {
        builder = builder.transform(transformations);
        return this;
    }

    public c a(com.b.a.d.b.b_2 strategy) {
        builder = builder.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
        return this;
    }

    public c a(int placeholderRes) {
        builder = builder.placeholder(placeholderRes);
        return this;
    }

    public c a(boolean skipMemoryCache) {
        builder = builder.skipMemoryCache(skipMemoryCache);
        return this;
    }

    public c a(com.b.a.i.b_2 signature) {
        builder = builder.signature(signature);
        return this;
    }

    public void a(ImageView view) {
        builder.into(view);
    }
}
