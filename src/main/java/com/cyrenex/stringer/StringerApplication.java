/*
 * Application singleton that holds shared services: a Volley request queue, a Gson instance and
 * database service created on first use, remote config, and a map of scheduled alarm intents.
 * onCreate sets up crash reporting and remote config, records the instance, tracks the latest
 * activity through lifecycle callbacks and calls refreshSession. refreshSession starts background
 * work only when a "uid" setting exists, then always refreshes remote config. After
 * registerEventBus, a single connectivity event reruns it and unregisters.
 */
package com.cyrenex.stringer;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.cyrenex.stringer.database.DaoService;
import com.cyrenex.stringer.database.impl.DaoServiceImpl;
import com.cyrenex.stringer.service.BackgroundService;
import com.cyrenex.stringer.service.LocationTracker;
import com.cyrenex.stringer.util.NetworkChecker;
import com.cyrenex.stringer.utils.AlarmUtils;
import com.cyrenex.stringer.utils.CommonUtils;
import com.cyrenex.stringer.utils.UIHandler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import de.greenrobot.event.EventBus;
import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class StringerApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static so that addRequest can be static; it stays null until onCreate runs.
     */
    private static RequestQueue apiClient;
    private Gson gson;
    private DaoService database;
    /**
     * Assigned in onCreate, so getInstance returns null before that point.
     */
    private static StringerApplication instance = null;
    private UIHandler uiHandler;
    private NetworkChecker connectivityEvents;
    private EventBus eventBus;

    /**
     * Alarm intents keyed by action name, held only in memory.
     */
    protected Map<String, PendingIntent> pendingIntents = new HashMap<>();

    /**
     * Replaced on every lifecycle callback, so it points to whichever activity reported last; any
     * activity's destruction clears it.
     */
    private static WeakReference<Activity> currentActivity;
    private FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // The defaults apply until a fetch completes and is activated.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        instance = this;
        registerActivityLifecycleCallbacks(this);

        apiClient = Volley.newRequestQueue(this);

        // Passing true sets unsynced tasks back to pending at startup.
        refreshSession(true);
    }

    public static StringerApplication getInstance() {
        return instance;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static void addRequest(Request request) {
        // The whole response cache is cleared before each request is queued, so no cached response
        // is served.
        apiClient.getCache().clear();
        apiClient.add(request);
    }

    public Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    public DaoService getDatabase() {
        // Locking on a string literal works because identical literals are interned into one
        // object, so this lock is shared with any other code that locks on the same text.
        synchronized ("DAO_SERVICE") {
            if (database == null) {
                database = new DaoServiceImpl();
            }
        }

        return database;
    }

    public int getScreenWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    /**
     * Clears the reference even if another activity is still alive, so the current activity stays
     * unknown until the next callback.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    public void setUiHandler(UIHandler handler) {
        this.uiHandler = handler;
    }

    public UIHandler getUiHandler() {
        return this.uiHandler;
    }

    public NetworkChecker getConnectivityEvents() {
        synchronized ("CONNECTIVITY_CHANGED") {
            if (connectivityEvents == null) {
                connectivityEvents = new NetworkChecker();
            }
        }
        return connectivityEvents;
    }

    public void registerEventBus() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }
    }

    public void unregisterEventBus() {
        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }
    }

    /**
     * Runs only while registered through registerEventBus. It refreshes once with task reset and
     * then unregisters, so later connectivity events are ignored until the next registration.
     */
    public void onEvent(NetworkChecker event) {
        if (event != null) {
            refreshSession(true);
            unregisterEventBus();
        }
    }

    public void refreshSession(boolean resetTasks) {
        // Without a stored uid, only the remote config refresh below runs.
        if (CommonUtils.isNotEmpty(getDatabase().getSettingsStore().getSetting("uid"))) {
            BackgroundService.startGetReasons(this);
            BackgroundService.startGetTaskImageHashes(this);
            // The interval passed is 5 * 60 = 300.
            LocationTracker.getInstance().start(5 * 60);

            if (resetTasks) {
                getDatabase().getTaskDao().markUnsyncedAsPending();
            }

            scheduleUploadAlarm();
        }

        refreshRemoteConfig();
    }

    /**
     * Keeps at most one upload alarm: one is created when unsynced type-2 tasks exist and none is
     * recorded, and any recorded alarm is cancelled otherwise. It first fires one second from now
     * and then repeats every 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    public void scheduleUploadAlarm() {
        if (getDatabase().getTaskDao().hasUnsyncedType2Tasks()) {
            if (getPendingIntent("com.cyrenex.stringer.service.action.upload") == null) {
                // Schedule a repeating alarm that triggers the upload action.
                PendingIntent uploadIntent = AlarmUtils.createRepeatingAlarm(this, SystemClock.elapsedRealtime() + 1000,
                        5 * 60 * 1000, "com.cyrenex.stringer.service.action.upload", BackgroundService.class);

                putPendingIntent("com.cyrenex.stringer.service.action.upload", uploadIntent);
            }
        } else {
            cancelPendingIntent("com.cyrenex.stringer.service.action.upload");
        }
    }

    public PendingIntent getPendingIntent(String key) {
        return pendingIntents.get(key);
    }

    public void putPendingIntent(String key, PendingIntent pendingIntent) {
        pendingIntents.put(key, pendingIntent);
    }

    /**
     * Removes the key even when no intent was stored, so repeated calls do nothing extra.
     */
    public void cancelPendingIntent(String key) {
        PendingIntent pi = pendingIntents.get(key);

        if (pi != null) {
            AlarmUtils.cancelAlarm(instance.getApplicationContext(), pi);
        }

        pendingIntents.remove(key);
    }

    public void refreshRemoteConfig() {
        // cacheTimeout is 0 in developer mode, otherwise 30 * 60 = 1800.
        long cacheTimeout = getRemoteConfig().getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 30 * 60;

        // Developer mode is disabled in onCreate, so with those settings fetches use the
        // 1800-second timeout; RemoteConfigFetchListener handles the result.
        getRemoteConfig().fetch(cacheTimeout)
                .addOnCompleteListener(new RemoteConfigFetchListener(this));
    }
}
