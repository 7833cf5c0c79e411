// Stand-in for Glide's RequestManager (obfuscated name n): hands on to com.bumptech.glide.RequestManager.
package com.b.a;

import com.bumptech.glide.RequestManager;

import java.io.File;

public class n {

    private final RequestManager manager;

    n(RequestManager manager) {
        this.manager = manager;
    }

    public c a(String url) {
        return new c(manager.load(url));
    }

    public c a(File file) {
        return new c(manager.load(file));
    }
}
