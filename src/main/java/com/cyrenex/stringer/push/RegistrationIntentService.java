/*
 * Obtains a GCM registration token on a worker thread, saves it in the settings store, subscribes
 * it to every entry in the topics array, and records in default shared preferences whether that
 * whole sequence succeeded. onHandleIntent runs the steps in a fixed order, and subscribeTopics
 * reuses the same token for each topic. Whatever the outcome, a local "registrationComplete"
 * broadcast follows, so listeners can then read the sentTokenToServer flag.
 */
package com.cyrenex.stringer.push;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.cyrenex.stringer.R;
import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Each entry gets "/topics/" prepended in subscribeTopics, so "global" is subscribed as
     * "/topics/global".
     */
    private static final String[] topics = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is acceptable because IntentService runs
            // onHandleIntent off the main thread. If it throws, control jumps to the catch and the
            // store write, the subscriptions and the true flag are all skipped.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);

            StringerApplication.getInstance().getDatabase().getSettingsStore().putSetting(new StringPair("gcm_registration_token", token));

            Log.e(TAG, "GCM Registration Token received");

            sendTokenToServer(token);

            // Subscribe to topic channels
            subscribeTopics(token);

            // This line is reached only when getToken, the store write and every subscribe call
            // returned without throwing.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            // Writing false explicitly replaces a true left by an earlier successful run, so the
            // flag always reflects the latest attempt.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // The broadcast is sent on both the success and the failure path, so a receiver must check
        // the preference rather than assume success.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Hook for sending the registration token to the app's server; does nothing yet.
     *
     * @param token The new token.
     */
    private void sendTokenToServer(String token) {
    }

    /**
     * Subscribe to the GCM topics listed in {@code topics}.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : topics) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
