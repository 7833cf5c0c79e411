// Stand-in for Volley's ParseError (obfuscated name m): a v for the parse error.
package com.a.a;

public class m extends v {

    public m(Throwable cause) {
        super(cause);
    }
}
