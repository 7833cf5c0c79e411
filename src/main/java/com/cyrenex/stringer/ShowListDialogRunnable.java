/*
 * Runnable behind BaseActivity.showListDialog that builds a type 15 MessageDialogFragment, with
 * the message and the string list as arguments.
 */
package com.cyrenex.stringer;

import android.os.Bundle;

import com.cyrenex.stringer.fragments.MessageDialogFragment;

import java.util.ArrayList;

class ShowListDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String message;
    final ArrayList list;


    ShowListDialogRunnable(BaseActivity activity, String message, ArrayList list) {
        this.activity = activity;
        this.message = message;
        this.list = list;
    }

    @Override
    public void run() {
        // Any exception while building or showing the dialog is dropped, so no dialog appears and
        // nothing is reported.
        try {

            // A progress dialog is dismissed first, so the two dialogs are not shown together.
            if (activity.progressDialog != null) {
                activity.hideProgressDialog();
            }
            // Stored in errorDialog, replacing whatever dialog that field held.
            activity.errorDialog = new MessageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 15);
            bundle.putString("msg", message);
            bundle.putStringArrayList("list", list);
            activity.errorDialog.setArguments(bundle);
            activity.errorDialog.setListener(activity);
            activity.errorDialog.show(activity.getFragmentManager(), "");

        } catch (Exception ignored) {
        }
    }
}
