// Stand-in for Volley's Response (obfuscated name q): hands on to com.android.volley.Response.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public class q<T> {

    final Response<T> response;

    private q(Response<T> response) {
        this.response = response;
    }

    public static <T> q<T> a(T result, Cache.Entry entry) {
        return new q<>(Response.success(result, entry));
    }

    public static <T> q<T> a(v error) {
        return new q<>(Response.<T>error(error));
    }

    /** Error listener. */
    public interface a_2 {
        void a(v error);
    }

    /** Result listener. */
    public interface b_2<T> {
        void a(T response);
    }
}
