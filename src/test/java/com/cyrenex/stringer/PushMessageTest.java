/*
 * Runs the push listener and the token-refresh service directly through Robolectric, with no
 * server. deliver builds the start intent the way the push service does and starts the listener
 * with it. The tests then check the task store, the posted notifications, the settings store and
 * the shared preferences.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cyrenex.stringer.push.StringerGcmListenerService;
import com.cyrenex.stringer.push.StringerInstanceIDListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** Delivers a message as the push service does: "from" and the data as the start intent's extras. */
    private static void deliver(String key, String value) {
        // The sender value is fixed; only the data extra changes between messages.
        Intent message = new Intent(app(), StringerGcmListenerService.class).putExtra("from", "1234567890").putExtra(key, value);
        Robolectric.buildService(StringerGcmListenerService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void newTaskMessageStoresTasksAndNotifies() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A message without a "msg" extra stores no task and posts no notification.
        deliver("collapse_key", "do_not_collapse");
        assertEquals(0, app().getDatabase().getTaskDao().getPendingCount());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // A NewT message carries its tasks in the val array. Both pending tasks are stored with
        // their cost, and only one notification is posted for the whole batch.
        deliver("msg", "{\"msgtype\":\"NewT\",\"val\":[{\"taskID\":101,\"confirmStatus\":0,\"cost\":250},"
                + "{\"taskID\":102,\"confirmStatus\":0,\"cost\":300}]}");

        assertEquals(2, app().getDatabase().getTaskDao().getPendingCount());
        assertEquals(300, app().getDatabase().getTaskDao().getTaskById(102).cost);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New Task Assigned", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent opens HomeActivity.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void tokenRefreshRegistersAndSubscribes() {
        Robolectric.buildService(StringerInstanceIDListenerService.class).create().startCommand(0, 1);
        // Runs the services that the refresh started; the registration checks below depend on this
        // second step.
        TestSupport.runStartedServices();

        // The token is saved in the settings store, and the global topic is recorded under that
        // token in the gcm_pubsub preferences.
        String token = app().getDatabase().getSettingsStore().getSetting("gcm_registration_token");
        assertTrue(token.length() > 0);
        assertTrue(app().getSharedPreferences("gcm_pubsub", Context.MODE_PRIVATE)
                .getStringSet(token, null).contains("/topics/global"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("sentTokenToServer", false));
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // The last broadcast, not just any broadcast, must be the completion one.
        assertEquals("registrationComplete", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
