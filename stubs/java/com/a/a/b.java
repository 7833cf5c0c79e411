// Stand-in for Volley's Cache (obfuscated name b): hands on to com.android.volley.Cache.
package com.a.a;

import com.android.volley.Cache;

public class b {

    private final Cache cache;

    b(Cache cache) {
        this.cache = cache;
    }

    public void b() {
        cache.clear();
    }
}
