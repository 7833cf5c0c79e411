/*
 * Runnable behind BaseActivity.showProgressDialog that builds a type 2 MessageDialogFragment with
 * the message and the cancelable flag, then shows it with the activity as its listener.
 */
package com.cyrenex.stringer;

import android.os.Bundle;

import com.cyrenex.stringer.fragments.MessageDialogFragment;

class ShowProgressDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String message;
    final boolean cancelable;


    ShowProgressDialogRunnable(BaseActivity activity, String message, boolean cancelable) {
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {

        // The new dialog replaces progressDialog, so hideProgressDialog dismisses only the most
        // recent one.
        activity.progressDialog = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("msg", message);
        bundle.putBoolean("cancelable", cancelable);
        activity.progressDialog.setArguments(bundle);
        activity.progressDialog.setListener(activity);
        activity.progressDialog.show(activity.getFragmentManager(), "");
    }
}
