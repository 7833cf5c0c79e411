/*
 * Click handler that asks the task detail screen to confirm accepting the task, using the tag
 * "accept_confirmation" to mark that dialog.
 */
package com.cyrenex.stringer;

import android.view.View;

class AcceptTaskClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;


    AcceptTaskClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog("Are you sure you want to take up the task?", "accept_confirmation");
    }
}
