package com.cyrenex.stringer;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.cyrenex.stringer.database.DaoService;
import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.impl.DaoServiceImpl;
import com.cyrenex.stringer.service.BackgroundService;
import com.cyrenex.stringer.service.LocationTracker;
import com.cyrenex.stringer.util.NetworkChecker;
import com.cyrenex.stringer.utils.AlarmUtils;
import com.cyrenex.stringer.utils.CommonUtils;
import com.cyrenex.stringer.utils.UIHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds app-wide shared objects and tracks the most recent activity through lifecycle callbacks.
 */
public class StringerApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static com.a.a.p apiClient;
    private com.google.a.j gson;
    private DaoService database;
    /**
     * Set in onCreate, and null before the application has been created.
     */
    private static StringerApplication instance = null;
    private UIHandler uiHandler;
    private NetworkChecker connectivityEvents;
    private a.a.a.c eventBus;

    protected Map<String, PendingIntent> pendingIntents = new HashMap<>();

    private static WeakReference<Activity> currentActivity;
    private com.google.firebase.b.a_2 remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        b.a.a.a.d.a(this, new com.c.a.a_2());

        remoteConfig = com.google.firebase.b.a_2.a();
        com.google.firebase.b.g configSettings = new com.google.firebase.b.g.a_2()
                .a(false)
                .a();
        remoteConfig.a(configSettings);
        remoteConfig.a(R.xml.remote_config_defaults);

        // Must be set before refreshSession, because cancelPendingIntent reaches the context
        // through instance.
        instance = this;
        registerActivityLifecycleCallbacks(this);

        // Set before refreshSession and before any addRequest call, since addRequest dereferences
        // it directly.
        apiClient = com.a.a.a.j.a(this);

        // Runs last so that the instance, the remote config defaults and apiClient are all in
        // place.
        refreshSession(true);
    }

    public static StringerApplication getInstance() {
        return instance;
    }

    public com.google.firebase.b.a_2 getRemoteConfig() {
        return remoteConfig;
    }

    public static void addRequest(com.a.a.n request) {
        apiClient.d().b();
        apiClient.a(request);
    }

    public com.google.a.j getGson() {
        if (gson == null)
            gson = new com.google.a.j();
        return gson;
    }

    /**
     * Locks on an interned string literal, so any code synchronizing on the same literal shares
     * this lock.
     */
    public DaoService getDatabase() {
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

    /**
     * Every lifecycle callback records its activity, and the weak reference does not keep that
     * activity alive.
     */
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not the latest.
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

    /**
     * A non-null eventBus marks registration, so repeated calls register only once.
     */
    public void registerEventBus() {
        if (eventBus == null) {
            eventBus = a.a.a.c.a();
            eventBus.a(this);
        }
    }

    public void unregisterEventBus() {
        if (eventBus != null) {
            eventBus.b(this);
            eventBus = null;
        }
    }

    /**
     * Refreshes once per connectivity event, then unregisters until registerEventBus is called
     * again.
     */
    public void onEvent(NetworkChecker event) {
        if (event != null) {
            refreshSession(true);
            unregisterEventBus();
        }
    }

    /**
     * Services, location tracking and the upload alarm start only when a "uid" setting exists.
     * Remote config is refreshed either way.
     */
    public void refreshSession(boolean resetTasks) {
        SettingsStore temp = getDatabase().getSettingsStore();
        if (CommonUtils.isNotEmpty(temp.getSetting("uid"))) {
            BackgroundService.startGetReasons(this);
            BackgroundService.startGetSmsNumber(this);
            LocationTracker.getInstance().start(5 * 60);

            if (resetTasks) {
                getDatabase().getTaskDao().markUnsyncedAsPending();
            }

            scheduleUploadAlarm();
        }

        refreshRemoteConfig();
    }

    /**
     * Keeps at most one upload alarm per action key. The alarm starts 1000 ms after now on the
     * elapsedRealtime clock, and the interval is 5 * 60 * 1000 = 300000.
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
     * The key is removed whether or not an intent was stored, so a later scheduleUploadAlarm can
     * create a new one.
     */
    public void cancelPendingIntent(String key) {
        PendingIntent pi = pendingIntents.get(key);

        if (pi != null) {
            AlarmUtils.cancelAlarm(instance.getApplicationContext(), pi);
        }

        pendingIntents.remove(key);
    }

    public void refreshRemoteConfig() {
        // cacheTimeout is 0 when that flag is set, otherwise 30 * 60 = 1800.
        long cacheTimeout = (getRemoteConfig().c().a().a()) ? 0 : 30 * 60;

        getRemoteConfig().a(cacheTimeout)
                .a(new StartupTaskListener(this));
    }
}
