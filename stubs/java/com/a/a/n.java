// Stand-in for Volley's Request (obfuscated name n): bridges com.android.volley.Request's callbacks to a(k), a(T) and l().
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Map;

public abstract class n<T> extends Request<T> {

    private final q.a_2 errorListener;

    public n(int method, String url, q.a_2 errorListener) {
        super(method, url, null);
        this.errorListener = errorListener;
    }

    /** The POST form parameters; none by default. */
    protected Map<String, String> l() {
        return null;
    }

    protected abstract q<T> a(k response);

    protected abstract void a(T response);

    @Override
    protected Map<String, String> getParams() {
        return l();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return a(new k(response)).response;
    }

    @Override
    protected void deliverResponse(T response) {
        a(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        v wrapped;
        if (error instanceof v)
            wrapped = (v) error;
        else if (error instanceof NoConnectionError)
            wrapped = new l(error);
        else if (error instanceof TimeoutError)
            wrapped = new u(error);
        else if (error instanceof ParseError)
            wrapped = new m(error);
        else
            wrapped = new v(error);
        errorListener.a(wrapped);
    }
}
