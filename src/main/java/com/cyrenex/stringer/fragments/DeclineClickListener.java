/*
 * Click handler for the decline button of NotificationFragment. It asks for confirmation only when
 * at least one task id is selected, and warns otherwise.
 */
package com.cyrenex.stringer.fragments;

import android.view.View;

class DeclineClickListener implements View.OnClickListener {

    final NotificationFragment fragment;

    DeclineClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.selectedTaskIds != null && fragment.selectedTaskIds.size() > 0) {
            // The tag decline_confirmation makes onConfirm load the decline reasons and open the
            // reason choice dialog.
            fragment.showInfoDialog("Are you sure you want to decline the task?", "decline_confirmation");
        } else {
            fragment.showWarningDialog("No Tasks selected", "");
        }
    }
}
