/*
 * Hands a dashboard response built from stored tasks to DashboardRequest.onSuccess, flagged as not
 * coming from the server.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.TaskListResponse;

/**
 * Delivers a locally built TaskListResponse with isFromOffline set to true.
 */
class StoredDashboardListener implements Response.Listener<TaskListResponse> {

    final DashboardRequest request;

    StoredDashboardListener(DashboardRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(TaskListResponse taskListResponse) {
        // Called directly by DashboardRequest rather than by the request queue, so onSuccess runs
        // synchronously on the caller's thread.
        request.onSuccess(taskListResponse, true);
    }


}
