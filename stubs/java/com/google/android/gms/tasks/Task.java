// Stand-in for Play services' Task: an already finished task that calls each listener at once.
package com.google.android.gms.tasks;

public class Task<T> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** Adds a completion listener; the task is already complete, so it is called now. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs at once here; Play services posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
