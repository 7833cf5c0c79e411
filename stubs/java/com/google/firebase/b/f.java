// Stand-in for Firebase Remote Config info (obfuscated name f): gives the current settings.
package com.google.firebase.b;

public class f {

    private final g settings;

    f(g settings) {
        this.settings = settings;
    }

    public g a() {
        return settings;
    }
}
