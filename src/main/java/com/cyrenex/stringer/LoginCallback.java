/*
 * Response handler for the login request. It holds the username typed when the request was made. A
 * response with a real user id stores the uid, login status and username in the settings store,
 * refreshes the session and opens the home screen. A user id of -1 marks both input fields with
 * errors instead, and network failures only toast the message.
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.MessageResponse;
import com.cyrenex.stringer.service.request.LoginRequest;
import com.cyrenex.stringer.utils.CommonUtils;

class LoginCallback extends LoginRequest {
    final LoginActivity activity;
    final String username;


    LoginCallback(LoginActivity activity, String username) {
        super();
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onSuccess(MessageResponse messageResponse, boolean isFromCache) {

        // -1 is the rejection value; every other id, including 0, is treated as a successful
        // login.
        if (messageResponse.userId != -1) {
            // success
            StringerApplication.getInstance()
                    .getDatabase()
                    .getSettingsStore()
                    .putSetting(new StringPair("uid", messageResponse.userId + ""));
            StringerApplication.getInstance().getDatabase().getSettingsStore().putSetting(new StringPair("login_status", 1 + ""));
            StringerApplication.getInstance().getDatabase().getSettingsStore().putSetting(new StringPair("username", username));
            Toast.makeText(activity, "Login successful", Toast.LENGTH_LONG).show();
            StringerApplication.getInstance().refreshSession(false);
            CommonUtils.startHomeActivity(activity, -1);
        } else {
            // failure
            activity.usernameField.setError(activity.getString(R.string.error_incorrect_username));
            activity.passwordField.setError(activity.getString(R.string.error_incorrect_password));
            activity.usernameField.requestFocus();
            Toast.makeText(activity, messageResponse.message, Toast.LENGTH_LONG).show();
        }
        // Hidden whichever branch ran, after any screen change has been requested.
        activity.hideProgressDialog();
    }

    @Override
    public void onFailure(int statusCode, int responseCode, String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        activity.hideProgressDialog();
    }
}
