/*
 * Starts the task search through CommonUtils when the home screen's search control is clicked.
 */
package com.cyrenex.stringer;

import android.view.View;

import com.cyrenex.stringer.utils.CommonUtils;

/**
 * Opens the task search from HomeActivity.
 */
class OpenSearchClickListener implements View.OnClickListener {
    final HomeActivity activity;


    OpenSearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.startSearchTaskActivity(activity);
    }
}
