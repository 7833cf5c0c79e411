// Stand-in for Volley's Volley helper (obfuscated name j): hands on to com.android.volley.toolbox.Volley.
package com.a.a.a;

import android.content.Context;

import com.a.a.p;
import com.android.volley.toolbox.Volley;

public class j {

    public static p a(Context context) {
        return new p(Volley.newRequestQueue(context));
    }
}
