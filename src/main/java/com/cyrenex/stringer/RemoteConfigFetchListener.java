/*
 * Completes the remote config fetch started by StringerApplication by making the fetched values
 * the active ones.
 */
package com.cyrenex.stringer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener attached to the remote config fetch of StringerApplication.
 */
class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final StringerApplication application;


    RemoteConfigFetchListener(StringerApplication application) {
        this.application = application;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The fetched values are activated only when the fetch succeeded; otherwise nothing happens.
        if (task.isSuccessful()) {
            // Without activation, the fetched values stay pending and reads keep returning the
            // values that were active before.
            application.getRemoteConfig().activateFetched();
        }
    }
}
