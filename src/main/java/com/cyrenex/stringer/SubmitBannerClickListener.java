/*
 * Passes submit clicks on the banner screen straight to BannerUploadActivity.submitExecution,
 * which checks the inputs itself.
 */
package com.cyrenex.stringer;

import android.view.View;

/**
 * Stores the executed task when the submit control is clicked.
 */
class SubmitBannerClickListener implements View.OnClickListener {
    final BannerUploadActivity activity;


    SubmitBannerClickListener(BannerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitExecution();
    }
}
