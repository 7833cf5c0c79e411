// Stand-in for Gson's JsonSyntaxException (obfuscated name ab): wraps com.google.gson.JsonParseException.
package com.google.a;

public class ab extends RuntimeException {

    public ab(Throwable cause) {
        super(cause);
    }
}
