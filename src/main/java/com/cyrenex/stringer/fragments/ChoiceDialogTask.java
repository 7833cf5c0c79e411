/*
 * Runnable that closes any open progress dialog, then shows a type 15 MessageDialogFragment
 * carrying a prompt and a list of strings, with NotificationFragment as its listener. Any
 * exception while building or showing the dialog is swallowed, so a failure simply leaves no
 * dialog on screen.
 */
package com.cyrenex.stringer.fragments;

import android.os.Bundle;

import java.util.ArrayList;

class ChoiceDialogTask implements Runnable {

    final NotificationFragment fragment;
    final String message;
    final ArrayList items;

    ChoiceDialogTask(NotificationFragment fragment, String message, ArrayList items) {
        this.fragment = fragment;
        this.message = message;
        this.items = items;
    }

    @Override
    public void run() {
        try {

            if (fragment.progressDialog != null) {
                fragment.dismissProgressDialog();
            }

            // The new dialog replaces the reference in alertDialog; an alert already showing is
            // not dismissed here.
            fragment.alertDialog = new MessageDialogFragment();
            final Bundle args = new Bundle();
            args.putInt("type", 15);
            args.putString("msg", message);
            // In NotificationFragment the list holds decline reason names, and the name picked
            // comes back to onReasonSubmitted, which turns it into an id through reasonIds.
            args.putStringArrayList("list", items);
            fragment.alertDialog.setArguments(args);
            fragment.alertDialog.setListener(fragment);
            fragment.alertDialog.show(fragment.activity.getFragmentManager(), "");

        } catch (Exception ignored) {
        }
    }
}
