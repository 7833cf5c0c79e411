// Stand-in for Play services' Task (obfuscated name b): an already finished task that calls each listener at once.
package com.google.android.gms.c;

public class b_2<T> {

    private final boolean successful;

    public b_2(boolean successful) {
        this.successful = successful;
    }

    public boolean a() {
        return successful;
    }

    /** Adds a completion listener; the task is already complete, so it is called now. */
    public b_2<T> a(a_2<T> listener) {
        listener.a(this);
        return this;
    }
}
