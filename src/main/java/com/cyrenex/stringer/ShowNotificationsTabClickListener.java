/*
 * Click handler for the notifications tab that highlights its icon, dims the task icon, moves the
 * pager to page 1 and hides the download button. It mirrors ShowTasksTabClickListener.
 */
package com.cyrenex.stringer;

import android.view.View;

class ShowNotificationsTabClickListener implements View.OnClickListener {
    final HomeActivity activity;


    ShowNotificationsTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taskIcon.setImageResource(R.drawable.ic_tasks);
        activity.notificationsIcon.setImageResource(R.drawable.ic_notifications_yellow);
        activity.viewPager.setCurrentItem(1);
        activity.downloadButton.setVisibility(View.GONE);
    }
}
