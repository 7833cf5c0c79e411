/*
 * Response handler for the task detail request. Both outcomes hide the loader and bind the task
 * details, so the screen is bound even when the request fails. A failure registers the activity on
 * the default EventBus, and a later success unregisters it.
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.request.TaskDetailRequest;
import de.greenrobot.event.EventBus;

class TaskDetailCallback extends TaskDetailRequest {
    final TaskDetailActivity activity;


    TaskDetailCallback(TaskDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Task task, boolean loadedFromCache) {
        // Only network results are merged with stored data; a cached result skips the merge.
        if (!loadedFromCache) {
            activity.mergeWithStored(task);
        }
        activity.setLoaderVisible(false);
        activity.bindTaskDetails();
        if (activity.eventBus != null) {
            activity.eventBus.unregister(activity);
            activity.eventBus = null;
        }
    }

    @Override
    public void onFailure(int statusCode, int errorCode, String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        activity.setLoaderVisible(false);
        activity.bindTaskDetails();
        if (activity.eventBus == null) {
            activity.eventBus = EventBus.getDefault();
            activity.eventBus.register(activity);
        }
    }
}
