/*
 * Runnable that closes any open progress dialog and shows a type 10 MessageDialogFragment with a
 * message and a tag, listened to by NotificationFragment. Any exception while showing is
 * swallowed, leaving no dialog.
 */
package com.cyrenex.stringer.fragments;

import android.os.Bundle;

class InfoDialogTask implements Runnable {

    final NotificationFragment fragment;
    final String message;
    final String tag;

    InfoDialogTask(NotificationFragment fragment, String message, String tag) {
        this.fragment = fragment;
        this.message = message;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {

            if (fragment.progressDialog != null) {
                fragment.dismissProgressDialog();
            }

            fragment.alertDialog = new MessageDialogFragment();
            final Bundle args = new Bundle();
            args.putInt("type", 10);
            args.putString("msg", message);
            // The tags passed in by the accept and decline buttons are the same strings that
            // onConfirm compares against.
            args.putString("tag", tag);
            fragment.alertDialog.setArguments(args);
            fragment.alertDialog.setListener(fragment);
            fragment.alertDialog.show(fragment.activity.getFragmentManager(), "");

        } catch (Exception ignored) {
        }
    }
}
