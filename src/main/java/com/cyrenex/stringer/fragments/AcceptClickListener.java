/*
 * Click handler for the accept button of NotificationFragment. It only asks for confirmation when
 * at least one task id is selected, and warns otherwise.
 */
package com.cyrenex.stringer.fragments;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {

    final NotificationFragment fragment;

    AcceptClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.selectedTaskIds != null && fragment.selectedTaskIds.size() > 0) {
            // The tag accept_confirmation is the one NotificationFragment.onConfirm matches to
            // submit status 1 for every selected task.
            fragment.showInfoDialog("Are you sure you want to take up the task?", "accept_confirmation");
        } else {
            fragment.showWarningDialog("No Tasks selected", "");
        }
    }
}
