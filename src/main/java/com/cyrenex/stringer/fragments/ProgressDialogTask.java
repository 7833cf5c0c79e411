/*
 * Runnable that creates a type 2 MessageDialogFragment with a message and a cancelable flag, keeps
 * it in progressDialog so dismissProgressDialog can close it, and shows it. Unlike the other
 * dialog runnables it catches nothing, so it needs the fragment to be attached when it runs.
 */
package com.cyrenex.stringer.fragments;

import android.os.Bundle;

class ProgressDialogTask implements Runnable {

    final NotificationFragment fragment;
    final String message;
    final boolean cancelable;

    ProgressDialogTask(NotificationFragment fragment, String message, boolean cancelable) {
        this.fragment = fragment;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {

        fragment.progressDialog = new MessageDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("type", 2);
        args.putString("msg", message);
        args.putBoolean("cancelable", cancelable);
        fragment.progressDialog.setArguments(args);
        fragment.progressDialog.setListener(fragment);
        fragment.progressDialog.show(fragment.activity.getFragmentManager(), "");
    }
}
