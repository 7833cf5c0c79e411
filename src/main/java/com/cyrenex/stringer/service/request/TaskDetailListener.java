package com.cyrenex.stringer.service.request;

import com.a.a.q.b_2;
import com.cyrenex.stringer.service.model.Task;

/**
 * Delivers a stored Task with isFromOffline set to true.
 */
class TaskDetailListener implements b_2<Task> {

    final TaskDetailRequest request;

    TaskDetailListener(TaskDetailRequest request) {
        this.request = request;
    }

    @Override
    public void a(Task task) {
        request.onSuccess(task, true);
    }


}
