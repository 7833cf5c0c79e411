package com.cyrenex.stringer.service.request;

import com.a.a.q.b_2;
import com.cyrenex.stringer.service.model.TaskListResponse;

/**
 * Delivers a locally built TaskListResponse with isFromOffline set to true.
 */
class PendingTasksListener implements b_2<TaskListResponse> {

    final PendingTasksRequest request;

    PendingTasksListener(PendingTasksRequest request) {
        this.request = request;
    }

    @Override
    public void a(TaskListResponse taskListResponse) {
        request.onSuccess(taskListResponse, true);
    }


}
