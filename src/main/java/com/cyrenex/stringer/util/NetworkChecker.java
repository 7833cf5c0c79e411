package com.cyrenex.stringer.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cyrenex.stringer.StringerApplication;

/**
 * Tracks network connectivity.
 */
public class  NetworkChecker {

    /**
     * Cached result of the last updateConnected call. It stays false until updateConnected first
     * runs.
     */
    boolean connected;

    /**
     * Updates the status of the connection.
     *
     * @return true if the network is up, false otherwise.
     */
    public boolean updateConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) StringerApplication.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no network at all, which counts as disconnected.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected())
            connected = true;
        else
            connected = false;
        return connected;
    }

    /**
     * Checks a boolean value that contains the latest information about the network connectivity status.
     *
     * @return true if the network is up, false otherwise.
     */
    public boolean isConnected() {
        return connected;
    }
}
