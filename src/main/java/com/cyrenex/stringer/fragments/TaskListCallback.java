/*
 * Callback for the dashboard request of TaskListFragment. A fresh response is applied and the task
 * list reloaded, then value 1 is posted so NotificationFragment refreshes its pending list. A
 * failure shows the error as a toast and still reloads the tasks.
 */
package com.cyrenex.stringer.fragments;

import android.util.Log;
import android.widget.Toast;

import com.cyrenex.stringer.util.ValueHolder;
import com.cyrenex.stringer.service.model.TaskListResponse;
import com.cyrenex.stringer.service.request.DashboardRequest;

class TaskListCallback extends DashboardRequest {
    final TaskListFragment fragment;

    TaskListCallback(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TaskListResponse response, boolean fromCache) {

        // Reads todaysTask, so the response must carry a non-null list.
        Log.d("Get tasks response", "response: " + response.todaysTask.size());
        Log.d("Get tasks response", "fromDB: " + fromCache);

        // A response served from cache is not applied again; only the reload below runs.
        if (!fromCache) {
            fragment.applySyncResult(response);
        }

        fragment.loadTasks();

        ValueHolder valueHolder = new ValueHolder();
        valueHolder.setValue(1);
        if (fragment.eventBus != null) {
            // Goes through the fragment's own bus reference, so nothing is posted while that field
            // is null.
            fragment.eventBus.post(valueHolder);
        }
    }

    @Override
    public void onFailure(int statusCode, int errorCode, String errorMessage) {

        Log.d("Get tasks error", "errorMessage: " + errorMessage);

        if (fragment.activity != null) {
            Toast.makeText(fragment.activity, errorMessage, Toast.LENGTH_LONG).show();
        }

        // The list is reloaded even after a failed request.
        fragment.loadTasks();
    }
}
