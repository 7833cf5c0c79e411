/*
 * Broadcast receiver for the login screen that decides what happens once GCM registration reports
 * back. It reads the "sentTokenToServer" flag from the default shared preferences. When the flag
 * is set, login goes ahead or first asks for confirmation; otherwise an error notice is shown. The
 * progress dialog is hidden on both paths.
 */
package com.cyrenex.stringer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyrenex.stringer.utils.CommonUtils;

class GcmTokenReceiver extends BroadcastReceiver {
    final LoginActivity activity;


    GcmTokenReceiver(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        // Check the result
        boolean sentToken = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentTokenToServer", false);
        // A flag that was never stored reads as false and takes the error path.
        if (sentToken) {
            //proceed with login
            activity.hideProgressDialog();
            Log.e("GCM", "Token retrieved and sent to server! ");
            String username = StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting("username");
            boolean isNotSynced = StringerApplication.getInstance().getDatabase().getTaskDao().hasUnsyncedType2Tasks();
            // Confirmation is needed only when a previous user is stored, has unsynced tasks and
            // differs from the typed name ignoring case; stored "ab" with typed "AB" logs in
            // directly.
            if (CommonUtils.isNotEmpty(username) && isNotSynced && !username.equalsIgnoreCase(activity.usernameField.getText().toString())) {
                String message = "Some Task Images are not yet uploaded of the previous user " + username + ". Are you sure, you want to log in as a different user?";
                activity.showConfirmDialog(message, "login_confirmation");
            } else {
                activity.performLogin();
            }
        } else {
            activity.hideProgressDialog();
            activity.showNoticeDialog("An error occurred while registering to GCM. Please check\n" +
                    "        your network connection and try again.", "");
        }
    }
}
