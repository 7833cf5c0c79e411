/*
 * Hands a Task read from the local task store to TaskDetailRequest.onSuccess with isFromOffline
 * true.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.Task;

class TaskDetailListener implements Response.Listener<Task> {

    final TaskDetailRequest request;

    TaskDetailListener(TaskDetailRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Task task) {
        request.onSuccess(task, true);
    }


}
