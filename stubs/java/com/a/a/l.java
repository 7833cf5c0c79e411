// Stand-in for Volley's NoConnectionError (obfuscated name l): a v for the no-connection error.
package com.a.a;

public class l extends v {

    public l(Throwable cause) {
        super(cause);
    }
}
