// Stand-in for Volley's HttpHeaderParser (obfuscated name f): hands on to com.android.volley.toolbox.HttpHeaderParser.
package com.a.a.a;

import com.a.a.k;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class f {

    public static String a(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }

    public static Cache.Entry a(k response) {
        return HttpHeaderParser.parseCacheHeaders(new NetworkResponse(response.a, response.b, response.c, false));
    }
}
