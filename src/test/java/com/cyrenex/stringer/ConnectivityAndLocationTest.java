/*
 * Tests how the app reacts to network-change broadcasts and location fixes, against the server
 * that ServerTest provides. setUp clears the static throttle time in NetworkChangeReceiver and the
 * LocationTracker singleton, then stores a signed-in user. This way each test starts with no
 * recent broadcast and no tracker left from an earlier test. networkBroadcast sets the shadow's
 * active network and sends CONNECTIVITY_ACTION, idling so registered receivers have run before the
 * test asserts.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static com.cyrenex.stringer.TestSupport.idle;
import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.receiver.NetworkChangeReceiver;
import com.cyrenex.stringer.service.LocationTracker;
import com.cyrenex.stringer.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

public class ConnectivityAndLocationTest extends ServerTest {

    @Before
    public void setUp() {
        // Both keep static state between tests in the same sandbox.
        ReflectionHelpers.setStaticField(NetworkChangeReceiver.class, "lastCheckTime", 0L);
        // Clearing the singleton means the next getInstance call builds a tracker in this test's
        // sandbox.
        ReflectionHelpers.setStaticField(LocationTracker.class, "instance", null);
        TestSupport.signedInAs(1, "asha");
    }

    private static void networkBroadcast(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the state differs between calls; the type is always WIFI and isAvailable is always
        // true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void taskDetailLoadsByItselfWhenNetworkComesBack() {
        int port = server.port();
        // The server is stopped but the proxy properties still name its port, so the detail
        // screen's first load is refused and it shows the no-connection toast.
        server.stop();
        System.setProperty("https.proxyHost", "127.0.0.1"); // the stopped server's port
        System.setProperty("https.proxyPort", port + "");
        TestSupport.storeTask(101, 0, 1, "Linking Road");
        Intent intent = new Intent(app(), TaskDetailActivity.class).putExtra("TASK_ID", 101).putExtra("TASK_STATUS", 1);
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        TaskDetailActivity activity = controller.get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No connection, Please connect to internet and try again!", ShadowToast.getTextOfLatestToast());
        assertEquals("5101", ((TextView) activity.findViewById(R.id.popcode)).getText().toString());

        // Restarting on the same port makes the proxy properties set above valid again without
        // touching them.
        server = StubServer.start(port);
        server.useAsProxy();
        // The only trigger for the reload is this broadcast; nothing on the screen is clicked.
        networkBroadcast(true);
        waitFor(() -> ((TextView) activity.findViewById(R.id.popcode)).getText().toString().equals("4101"));
        // Destroying the screen cancels its image load, which the next test would otherwise join.
        controller.pause().stop().destroy();
    }

    @Test
    public void secondBroadcastWithinFiveSecondsIsIgnored() {
        // The first broadcast passes because setUp reset lastCheckTime to 0.
        networkBroadcast(true);
        assertTrue(app().getConnectivityEvents().isConnected());
        // Sent within five seconds of the first, this disconnect is dropped by the receiver, so
        // the connected state stays true.
        networkBroadcast(false);
        assertTrue(app().getConnectivityEvents().isConnected());
    }

    @Test
    public void storesGpsAndNetworkFixesAndPicksTheNewer() {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Both providers are enabled before refreshSession, and the fixes below are simulated only
        // after it.
        app().refreshSession(false);

        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 19.06, 72.83));
        shadowOf(lm).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 18.52, 73.84));
        idle();
        SettingsStore settings = app().getDatabase().getSettingsStore();
        // The network fix is stored as a string under the NP_ keys, so the latitude reads back as
        // "18.52".
        assertEquals("18.52", settings.getSetting("NP_LATITUDE"));
        // A network fix less than a minute newer does not beat the GPS fix.
        assertEquals("19.06,72.83", CommonUtils.getLocationString());

        // A GPS fix an hour older than the network fix loses to it.
        long gpsTime = Long.parseLong(settings.getSetting("NP_TIME")) - 60 * 60 * 1000;
        settings.putSetting(new StringPair("GPS_TIME", gpsTime + ""));
        assertEquals("18.52,73.84", CommonUtils.getLocationString());
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
