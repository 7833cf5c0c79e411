/*
 * Keeps one listener registered with the system LocationManager for both the GPS and network
 * providers, and saves each usable fix into the settings store. start saves the interval and calls
 * requestUpdates, which first unregisters and then registers again for whichever providers are
 * currently enabled. Provider enable and disable events repeat this with the saved interval. start
 * must run before any provider callback, because requestUpdates reads app and start is what sets
 * it.
 */
package com.cyrenex.stringer.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;

/**
 * Tracks location of the Stringer
 */
public class LocationTracker implements LocationListener {

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static LocationTracker instance = null;
    private static final String TAG = LocationTracker.class.getName();
    private LocationManager locationManager;
    private double latitude = 0.0, longitude = 0.0;
    private boolean gpsEnabled;
    private boolean networkEnabled;
    /**
     * Stored in seconds. requestUpdates multiplies it by 1000 because LocationManager expects
     * milliseconds.
     */
    private long interval;

    private StringerApplication app;

    private LocationTracker() {
    }

    public static synchronized LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }

        return instance;
    }

    /**
     * Starts to listen for location changes
     */
    public void start(long time) {
        // app is assigned only here, and requestUpdates depends on it.
        app = StringerApplication.getInstance();
        if (locationManager == null) {
            locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        }

        interval = time;
        requestUpdates(time);
    }

    /**
     * Stops listening for location changes
     */
    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix with a latitude or longitude of exactly 0.0 is discarded, and the previously
        // stored values stay in place.
        if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            SettingsStore settingsStore = StringerApplication.getInstance().getDatabase().getSettingsStore();

            // Each provider stores its values under its own keys. The time saved is
            // System.currentTimeMillis at receipt, not the Location's own timestamp. Fixes from
            // any other provider update the fields but are never stored.
            if (location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                settingsStore.putSetting(new StringPair("GPS_LATITUDE", latitude + ""));
                settingsStore.putSetting(new StringPair("GPS_LONGITUDE", longitude + ""));
                settingsStore.putSetting(new StringPair("GPS_TIME", System.currentTimeMillis() + ""));
            } else if (location.getProvider().equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
                settingsStore.putSetting(new StringPair("NP_LATITUDE", latitude + ""));
                settingsStore.putSetting(new StringPair("NP_LONGITUDE", longitude + ""));
                settingsStore.putSetting(new StringPair("NP_TIME", System.currentTimeMillis() + ""));
            }

            Log.e(TAG, "OnLocationChanged " + latitude + " LONGITUDE " + longitude);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Registering again picks up the newly enabled provider. The disable callback does the
        // same to drop one that was turned off.
        requestUpdates(interval);
    }

    @Override
    public void onProviderDisabled(String provider) {
        requestUpdates(interval);
    }

    private void requestUpdates(long time) {
        // Removing existing updates first prevents a second registration of this listener when
        // requestUpdates is called repeatedly.
        stop();
        if (locationManager == null) {
            locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        }

        if (locationManager != null) {
            //getting network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            //getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (gpsEnabled) {
                // A minimum distance of 0 means only time limits updates; for example, time 30
                // requests updates every 30000 ms.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time * 1000, 0, this);
            }

            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, time * 1000, 0, this);
            }
        }
    }

}
