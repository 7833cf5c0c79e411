/*
 * Response handler for a task status update from the detail screen. A statusConfirm of 1 or 2
 * counts as success, is toasted and passed to applyStatusUpdateResult. Any other value, or a
 * failure, shows an error dialog tagged "update_failed".
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.service.model.TaskStatus;
import com.cyrenex.stringer.service.request.TaskStatusRequest;

class TaskUpdateCallback extends TaskStatusRequest {
    final TaskDetailActivity activity;


    TaskUpdateCallback(TaskDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(TaskStatus taskStatus, boolean isFromCache) {
        if (taskStatus.statusConfirm == 1 || taskStatus.statusConfirm == 2) {
            Toast.makeText(activity, "Successfully Updated", Toast.LENGTH_LONG).show();
            activity.applyStatusUpdateResult(taskStatus);
        } else {
            activity.showErrorDialog("Update failed, Please try again later.", "update_failed");
        }
        // Hidden immediately, while the error dialog is only posted to the handler and appears
        // later.
        activity.hideProgressDialog();
    }

    @Override
    public void onFailure(int statusCode, int responseCode, String errorMessage) {
        activity.showErrorDialog(errorMessage, "update_failed");
        activity.hideProgressDialog();
    }
}
