/*
 * Runnable that closes any open progress dialog and shows a type 3 MessageDialogFragment with a
 * message and a tag, listened to by NotificationFragment. NotificationFragment uses it when
 * nothing is selected and when a decline reason or remark is missing. Exceptions are swallowed.
 */
package com.cyrenex.stringer.fragments;

import android.os.Bundle;

class WarningDialogTask implements Runnable {

    final NotificationFragment fragment;
    final String message;
    final String tag;

    WarningDialogTask(NotificationFragment fragment, String message, String tag) {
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

            // Replaces the alertDialog reference without dismissing the previous alert.
            fragment.alertDialog = new MessageDialogFragment();
            final Bundle args = new Bundle();
            args.putInt("type", 3);
            args.putString("msg", message);
            args.putString("tag", tag);
            fragment.alertDialog.setArguments(args);
            fragment.alertDialog.setListener(fragment);
            fragment.alertDialog.show(fragment.activity.getFragmentManager(), "");

        } catch (Exception ignored) {
        }
    }
}
