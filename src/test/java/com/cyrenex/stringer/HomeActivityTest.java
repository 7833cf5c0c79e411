/*
 * Tests the home screen, from sign-in through log-out. This covers the three-group expandable task
 * list, the tab pager with its icons, the notification badge, the drawer's payment, support and
 * log-out entries, and how a sync with the server treats tasks stored on the device. openHome
 * builds HomeActivity and waits until group 2 has children, which shows the task list has loaded.
 * drawerItem opens the drawer, clicks an entry and returns the dialog of the fragment added under
 * the empty tag, or null when the entry started an activity instead.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static com.cyrenex.stringer.TestSupport.idle;
import static com.cyrenex.stringer.TestSupport.runStartedServices;
import static com.cyrenex.stringer.TestSupport.storeTask;
import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cyrenex.stringer.adapters.TaskExpandableAdapter;
import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.service.model.Task;

import de.greenrobot.event.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeActivityTest extends ServerTest {

    private static ExpandableListAdapter tasks(HomeActivity home) {
        return ((ExpandableListView) home.findViewById(android.R.id.list)).getExpandableListAdapter();
    }

    private static HomeActivity openHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> tasks(home) != null && tasks(home).getChildrenCount(2) > 0);
        return home;
    }

    private static Dialog drawerItem(HomeActivity home, int id) {
        home.findViewById(R.id.drawer_button).performClick();
        home.findViewById(id).performClick();
        idle();
        // The entries add their dialog fragments with an empty tag, so the lookup is by "".
        DialogFragment shown = (DialogFragment) home.getFragmentManager().findFragmentByTag("");
        return shown == null ? null : shown.getDialog();
    }

    @Test
    public void signedInUserSeesTasksBadgeTabsAndDrawer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameField.setText("asha");
        login.passwordField.setText("asha123");
        login.findViewById(R.id.sign_in_button).performClick();
        idle();
        // Services started by the sign-in click run here; without them the home intent never
        // appears.
        runStartedServices();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = openHome(shadowOf(login).getNextStartedActivity());

        ExpandableListView list = home.findViewById(android.R.id.list);
        for (int group = 0; group < 3; group++) {
            View header = tasks(home).getGroupView(group, false, null, list);
            // The server's tasks put one entry in each of the three groups, so each header counter
            // reads "1".
            assertEquals("1", ((TextView) header.findViewById(R.id.item_counter)).getText().toString());
        }
        waitFor(() -> home.countView.getVisibility() == View.VISIBLE);
        // The badge appears only after its count arrives, so the test waits for it before reading
        // "3".
        assertEquals("3", home.countView.getText().toString());

        home.notificationsIcon.performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        // The download button shows only on the task tab, page 0.
        assertEquals(View.GONE, home.downloadButton.getVisibility());
        home.taskIcon.performClick();
        assertEquals(0, home.viewPager.getCurrentItem());

        // With the stored tasks deleted, the one task in group 0 afterwards can only have come
        // from this download; group 0's header shows the loading image while it runs.
        app().getDatabase().getTaskDao().deleteAllTasks();
        home.downloadButton.performClick();
        View loading = tasks(home).getGroupView(0, false, null, list).findViewById(R.id.animatedGifImageView);
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor(() -> tasks(home).getChildrenCount(0) == 1);

        home.findViewById(R.id.search_button).performClick();
        assertEquals(SearchTaskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawerItem(home, R.id.nav_payment);
        assertEquals(PaymentDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Dialog contact = drawerItem(home, R.id.nav_support);
        contact.findViewById(R.id.phone).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());

        AlertDialog confirm = (AlertDialog) drawerItem(home, R.id.nav_log_out);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Confirming log-out with nothing unsynced starts LoginActivity and finishes home.
        assertTrue(home.isFinishing());
        SettingsStore settings = app().getDatabase().getSettingsStore();
        assertEquals("1", settings.getSetting("uid"));
        assertEquals("asha", settings.getSetting("username"));
        // Log-out keeps uid and username but empties login_status, so the new LoginActivity below
        // stays on the form instead of opening home.
        assertEquals("", settings.getSetting("login_status"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void logOutWarnsOfUnsyncedImagesAndKeepsOnlyThoseTasks() {
        TestSupport.signedInAs(1, "asha");
        Task executed = storeTask(900, 2, 1, "Old Market");
        // A type 2 task with a latLng counts as executed but unsynced, which is what triggers the
        // warning.
        executed.latLng = "19.0,72.8";
        app().getDatabase().getTaskDao().saveTask(executed);
        HomeActivity home = openHome(null);

        AlertDialog confirm = (AlertDialog) drawerItem(home, R.id.nav_log_out);
        assertTrue(shadowOf(confirm).getMessage().toString().startsWith("Some Task Images are not yet uploaded"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TaskDao stored = app().getDatabase().getTaskDao();
        // After confirming, only the unsynced executed task is left and nothing is counted as
        // pending.
        assertEquals(1, stored.getTasksOfType2().size());
        assertEquals(900, stored.getTasksOfType2().get(0).taskId);
        assertEquals(0, stored.getPendingCount());
    }

    @Test
    public void syncKeepsAnExecutedTaskAwaitingUploadInPastTasks() {
        TestSupport.signedInAs(1, "asha");
        Task executed = storeTask(103, 2, 1, "Hill Road, Bandra West");
        executed.latLng = "19.0,72.8";
        app().getDatabase().getTaskDao().saveTask(executed);
        HomeActivity home = openHome(null);

        assertEquals(0, tasks(home).getChildrenCount(0));
        // The executed task leaves group 0 and joins group 2 beside the server's task there,
        // keeping its type, pending syncStatus and latLng.
        assertEquals(2, tasks(home).getChildrenCount(2));
        Task kept = app().getDatabase().getTaskDao().getTaskById(103);
        assertEquals(2, kept.type);
        assertEquals(0, kept.syncStatus);
        assertEquals("19.0,72.8", kept.latLng);
    }

    @Test
    public void syncKeepsTheLocalVisitDataOfATodaysTask() {
        TestSupport.signedInAs(1, "asha");
        Task visited = storeTask(103, 0, 1, "Hill Road, Bandra West");
        visited.latLng = "19.0,72.8";
        visited.longShotHashValue = "aa";
        app().getDatabase().getTaskDao().saveTask(visited);
        // The screen is built without waiting for the list, since the sync here is started by the
        // network event below.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Stored confirmed tasks are shown as they are; a network change syncs with the server.
        app().getConnectivityEvents().updateConnected();
        EventBus.getDefault().post(app().getConnectivityEvents());
        waitFor(() -> tasks(home) != null && tasks(home).getChildrenCount(2) > 0);

        assertEquals(1, tasks(home).getChildrenCount(0));
        Task kept = app().getDatabase().getTaskDao().getTaskById(103);
        assertEquals("19.0,72.8", kept.latLng);
        // The locally stored latLng and long-shot hash survive the server's copy of task 103.
        assertEquals("aa", kept.longShotHashValue);
    }

    @Test
    public void headerOfATitleWithoutAListShowsItsOwnTitleAndZero() {
        ExpandableListView list = new ExpandableListView(app());
        TaskExpandableAdapter adapter = new TaskExpandableAdapter(app(),
                Arrays.asList("Today's Task", "Upcoming Task"), new HashMap<String, List<Task>>(), null);
        View reused = adapter.getGroupView(0, false, null, list);
        // Reusing the view built for group 0 checks that the header's title and counter are
        // rewritten, not left over.
        View header = adapter.getGroupView(1, false, reused, list);

        assertEquals("Upcoming Task", ((TextView) header.findViewById(R.id.tasktype)).getText().toString());
        assertEquals("0", ((TextView) header.findViewById(R.id.item_counter)).getText().toString());
    }

    @Test
    public void swipingKeepsTabsInStepAndTappingATaskOpensIt() {
        TestSupport.signedInAs(1, "asha");
        HomeActivity home = openHome(null);

        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 3; k++) {
            // Trace: k = 0, 1, 2 gives down at x 400, move to 250 and up at 100, 10 ms apart at y
            // 100; this leftward drag of 300 px turns to page 1.
            home.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, actions[k], 400 - 150 * k, 100, 0));
        }
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(View.GONE, home.downloadButton.getVisibility());
        // The swipe changes the tab icons as a click would: the notification icon becomes the
        // yellow drawable.
        assertEquals(R.drawable.ic_notifications_yellow, shadowOf(home.notificationsIcon.getDrawable()).getCreatedFromResId());
        home.taskIcon.performClick();

        ExpandableListView list = home.findViewById(android.R.id.list);
        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and position 1 its first child,
        // task 103 of type 0.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getIntExtra("TASK_ID", 0));
        assertEquals(0, detail.getIntExtra("TASK_TYPE", -1));
    }

    @Test
    public void failedRefreshToastsAndKeepsStoredTasks() {
        TestSupport.signedInAs(1, "asha");
        storeTask(77, 0, 1, "Station Road");
        // The server is down before home is built, so only the stored task can fill group 0.
        server.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> tasks(home) != null && tasks(home).getChildrenCount(0) == 1);

        home.downloadButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No connection"));
        // The failed download toasts "No connection" and leaves the stored task in place.
        assertEquals(1, tasks(home).getChildrenCount(0));
    }
}
