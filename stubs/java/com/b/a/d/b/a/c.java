// Stand-in for Glide's BitmapPool (obfuscated name c): holds the com.bumptech.glide BitmapPool given to a transformation.
package com.b.a.d.b.a;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class c {

    final BitmapPool pool;

    public c(BitmapPool pool) {
        this.pool = pool;
    }
}
