// Stand-in for Volley's VolleyError (obfuscated name v): extends com.android.volley.VolleyError, keeping its network response as k.
package com.a.a;

import com.android.volley.VolleyError;

public class v extends VolleyError {

    /** The network response of the wrapped Volley error, or null. */
    public final k a;

    public v(Throwable cause) {
        super(cause);
        a = cause instanceof VolleyError && ((VolleyError) cause).networkResponse != null
                ? new k(((VolleyError) cause).networkResponse) : null;
    }
}
