/*
 * Click handler for the tasks tab that highlights its icon, dims the notifications icon, moves the
 * pager to page 0 and shows the download button. It is the reverse of the notifications tab.
 */
package com.cyrenex.stringer;

import android.view.View;

class ShowTasksTabClickListener implements View.OnClickListener {
    final HomeActivity activity;


    ShowTasksTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taskIcon.setImageResource(R.drawable.ic_tasks_yellow);
        activity.notificationsIcon.setImageResource(R.drawable.ic_notifications);
        activity.viewPager.setCurrentItem(0);
        activity.downloadButton.setVisibility(View.VISIBLE);
    }
}
