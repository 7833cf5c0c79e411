/*
 * Hands a TaskImageHashes value read from settings to TaskImageHashesRequest.onSuccess, flagged as
 * not coming from the server.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.TaskImageHashes;

/**
 * Delivers stored TaskImageHashes to the request with isFromOffline set to true.
 */
class TaskImageHashesListener implements Response.Listener<TaskImageHashes> {

    final TaskImageHashesRequest request;

    TaskImageHashesListener(TaskImageHashesRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(TaskImageHashes taskImageHashes) {
        // Called directly by loadTaskImageHashes rather than by the request queue, so onSuccess
        // runs on the caller's thread.
        request.onSuccess(taskImageHashes, true);
    }


}
