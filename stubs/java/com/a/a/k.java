// Stand-in for Volley's NetworkResponse (obfuscated name k): copies the fields of com.android.volley.NetworkResponse.
package com.a.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class k {

    /** Status code. */
    public final int a;
    /** Body. */
    public final byte[] b;
    /** Headers. */
    public final Map<String, String> c;

    k(NetworkResponse response) {
        a = response.statusCode;
        b = response.data;
        c = response.headers;
    }
}
