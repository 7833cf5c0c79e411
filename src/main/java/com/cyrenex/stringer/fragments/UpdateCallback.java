/*
 * Callback for the status update sent by NotificationFragment.submitUpdate. On a confirmed status
 * it saves the change and clears the selection; otherwise, or on failure, it shows an error
 * dialog. The progress dialog is closed in every case.
 */
package com.cyrenex.stringer.fragments;

import android.util.Log;
import android.widget.Toast;

import com.cyrenex.stringer.service.model.TaskStatus;
import com.cyrenex.stringer.service.request.TaskStatusRequest;

class UpdateCallback extends TaskStatusRequest {
    final NotificationFragment fragment;

    UpdateCallback(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TaskStatus response, boolean fromCache) {

        Log.e("DetailActivity", "&&&&&&&&&& " + response);

        // Only statusConfirm values 1 or 2 count as success; any other value takes the error
        // branch.
        if (response.statusConfirm == 1 ||
                response.statusConfirm == 2) {

            if (fragment.activity != null) {
                Toast.makeText(fragment.activity, "Successfully Updated", Toast.LENGTH_LONG).show();
            }

            // Saves the new status on each returned task and posts value 2, which makes the
            // fragment refresh its list.
            fragment.applyUpdate(response);

            if (fragment.selectAllCheckBox.isChecked()) {
                // Unchecking fires SelectAllListener, which removes the pending ids and refreshes
                // the list.
                fragment.selectAllCheckBox.setChecked(false);
            }

            // Clears whatever the uncheck left, such as ids picked one by one or ids no longer
            // pending.
            fragment.selectedTaskIds.clear();

        } else {

            fragment.showErrorDialog("Update failed, Please try again later.", "update_failed");
        }

        // The error dialog is only posted, so this dismissal runs before it; that dialog's
        // runnable also dismisses the progress dialog.
        fragment.dismissProgressDialog();
    }

    @Override
    public void onFailure(int statusCode, int errorCode, String errorMessage) {

        fragment.showErrorDialog(errorMessage, "update_failed");
        fragment.dismissProgressDialog();
    }
}
