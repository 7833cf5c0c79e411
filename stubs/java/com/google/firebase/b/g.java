// Stand-in for Firebase Remote Config settings (obfuscated name g): holds the developer-mode flag.
package com.google.firebase.b;

public class g {

    private final boolean developerMode;

    private g(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public boolean a() {
        return developerMode;
    }

    /** Builder. */
    public static class a_2 {

        private boolean developerMode;

        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public g a() {
            return new g(developerMode);
        }
    }
}
