/*
 * Builds a MessageDialogFragment of type 1 with the message and tag in its arguments, makes the
 * activity its listener and shows it. The new fragment replaces whatever errorDialog held before.
 * For type 1, the OK button goes through NotifyOkListener to the activity's onNotify.
 */
package com.cyrenex.stringer;

import android.os.Bundle;

import com.cyrenex.stringer.fragments.MessageDialogFragment;

/**
 * Shows a tagged dialog with type 1, used by showErrorDialog, and stores it in
 * activity.errorDialog.
 */
class ShowErrorDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String message;
    final String tag;


    ShowErrorDialogRunnable(BaseActivity activity, String message, String tag) {
        this.activity = activity;
        this.message = message;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Any exception is dropped, including one thrown by show() after the activity has saved
        // its state. No dialog appears, yet errorDialog already points at the new fragment.
        try {

            // The progress dialog is hidden first, so the two dialogs are not shown together.
            if (activity.progressDialog != null) {
                activity.hideProgressDialog();
            }
            activity.errorDialog = new MessageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("msg", message);
            bundle.putString("tag", tag);
            activity.errorDialog.setArguments(bundle);
            // Button presses reach the activity through this listener, which receives the onNotify
            // call from the OK button.
            activity.errorDialog.setListener(activity);
            activity.errorDialog.show(activity.getFragmentManager(), "");

        } catch (Exception ignored) {
        }
    }
}
