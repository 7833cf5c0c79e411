/*
 * Chooses at launch between the home screen and the sign-in form, then signs in in two stages.
 * attemptLogin starts RegistrationIntentService and waits. The local registrationComplete
 * broadcast, caught by GcmTokenReceiver, then leads to performLogin, which sends the username,
 * password and stored token through LoginCallback. The receiver exists only when the form is shown
 * and is removed in onDestroy.
 */
package com.cyrenex.stringer;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.cyrenex.stringer.push.RegistrationIntentService;
import com.cyrenex.stringer.utils.CommonUtils;

/**
 * Sign-in screen and launcher. A stored login status of "1" goes straight to the home screen.
 * Signing in first registers the push token; GcmTokenReceiver then continues with performLogin.
 */
public class LoginActivity extends BaseActivity {

    EditText usernameField;
    EditText passwordField;
    private GcmTokenReceiver tokenReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ("1".equals(application.getDatabase().getSettingsStore().getSetting("login_status"))) {
            // The early return skips the layout and the receiver, which leaves tokenReceiver null;
            // onDestroy checks for that.
            CommonUtils.startHomeActivity(this, -1);
            return;
        }

        setContentView(R.layout.activity_login);
        usernameField = (EditText) findViewById(R.id.username);
        passwordField = (EditText) findViewById(R.id.password);
        findViewById(R.id.sign_in_button).setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.register_link).setOnClickListener(new OpenRegistrationClickListener(this));

        tokenReceiver = new GcmTokenReceiver(this);
        // Registered in onCreate rather than onResume, so the broadcast still arrives while the
        // screen is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("registrationComplete"));
    }

    public void attemptLogin() {
        showProgressDialog("Signing in, please wait.....", false);
        startService(new Intent(this, RegistrationIntentService.class));
    }

    public void performLogin() {
        String username = usernameField.getText().toString();
        // Read at call time, after registration has finished; whatever the store holds under this
        // key is sent as is.
        String token = application.getDatabase().getSettingsStore().getSetting("gcm_registration_token");
        new LoginCallback(this, username).login(username, passwordField.getText().toString(), token);
    }

    /**
     * Confirmed: the previous user's stored tasks, with their unsynced images, are dropped.
     */
    @Override
    public void onConfirm(String tag) {
        if (tag.equals("login_confirmation")) {
            // Tasks are deleted before performLogin, so the new session starts from an empty task
            // store.
            application.getDatabase().getTaskDao().deleteAllTasks();
            performLogin();
        }
    }

    @Override
    protected void onDestroy() {
        if (tokenReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        }
        super.onDestroy();
    }
}
