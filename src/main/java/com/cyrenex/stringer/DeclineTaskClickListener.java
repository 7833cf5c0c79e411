/*
 * Click handler that asks the task detail screen to confirm declining the task under the dialog
 * tag "decline_confirmation".
 */
package com.cyrenex.stringer;

import android.view.View;

class DeclineTaskClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;


    DeclineTaskClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog("Are you sure you want to decline the task?", "decline_confirmation");
    }
}
