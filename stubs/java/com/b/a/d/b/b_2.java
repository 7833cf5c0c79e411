// Stand-in for Glide's DiskCacheStrategy (obfuscated name b): mapped by name onto com.bumptech.glide's DiskCacheStrategy.
package com.b.a.d.b;

public enum b_2 {
    NONE,
    RESULT
}
