// Stand-in for Volley's RequestQueue (obfuscated name p): hands on to com.android.volley.RequestQueue.
package com.a.a;

import com.android.volley.RequestQueue;

public class p {

    private final RequestQueue queue;

    public p(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(n<?> request) {
        queue.add(request);
    }

    public b d() {
        return new b(queue.getCache());
    }
}
