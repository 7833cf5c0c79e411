// Stand-in for Glide (obfuscated name e): hands on to com.bumptech.glide.Glide.with.
package com.b.a;

import android.app.Fragment;
import android.content.Context;

import com.bumptech.glide.Glide;

public class e_2 {

    public static n a(Context context) {
        return new n(Glide.with(context));
    }

    public static n a(Fragment fragment) {
        return new n(Glide.with(fragment));
    }
}
