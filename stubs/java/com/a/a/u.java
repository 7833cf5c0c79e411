// Stand-in for Volley's TimeoutError (obfuscated name u): a v for the timeout.
package com.a.a;

public class u extends v {

    public u(Throwable cause) {
        super(cause);
    }
}
