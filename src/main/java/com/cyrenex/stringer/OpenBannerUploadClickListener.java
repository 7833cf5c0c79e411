/*
 * Click handler that opens BannerUploadActivity for the task shown on the task detail screen,
 * passing the task id as the "TASK_ID" extra.
 */
package com.cyrenex.stringer;

import android.content.Intent;
import android.view.View;

class OpenBannerUploadClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;


    OpenBannerUploadClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BannerUploadActivity.class);
        intent.putExtra("TASK_ID", activity.taskId);
        activity.startActivity(intent);
    }
}
