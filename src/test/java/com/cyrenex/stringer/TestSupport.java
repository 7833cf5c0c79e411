/*
 * Drives Robolectric tests of the app by idling the main looper, running queued IntentServices on
 * the test thread, seeding the settings store and task DAO directly, and acting on the most recent
 * AlertDialog. signedInHome chains these steps in order. It stores a signed-in user, refreshes the
 * session, runs any services started by then, and waits for the decline reasons. Only then does it
 * build HomeActivity and wait until three pending tasks are stored. Work done by other threads
 * becomes visible only after the main looper is idled, so steps that hit the stub server go
 * through waitFor. cutConnection makes later requests fail to connect, and pastTaskSyncIcon reads
 * back what the task list shows for one past task.
 */
package com.cyrenex.stringer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.Task;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the main looper, started services and stored data.
 */
final class TestSupport {

    private TestSupport() {
    }

    static StringerApplication app() {
        // The cast throws ClassCastException if the test is configured with any Application other
        // than StringerApplication.
        return (StringerApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as responses arrive from other threads. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is fifteen seconds of wall-clock time, not looper time, because the awaited
        // work runs on threads outside Robolectric's scheduler.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws AssertionError, so the loop ends here once the deadline has passed.
                fail("condition not met in time");
            }
            // Runs whatever the worker threads posted to the main looper since the last check, so
            // the next check can see it.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives those threads time to post without spinning the CPU.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle after the condition holds, so tasks posted in the same pass as the awaited
        // change have also run before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        // Runs only what is already queued; unlike waitFor, it does not wait for other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a started IntentService's work, as the device would. */
    static <T extends IntentService> void runService(Class<T> serviceClass, Intent intent) {
        // Each call builds a new service instance and runs onCreate, then onHandleIntent
        // synchronously on the test thread; onDestroy is not called.
        Robolectric.buildIntentService(serviceClass, intent).create().handleIntent();
    }

    /** Runs every service started so far, in order. */
    static void runStartedServices() {
        Intent intent;
        // Robolectric only queues started services, and each one is popped here in start order.
        // Services started while one runs are picked up by the same loop.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                // Each intent must name its component, and that class must extend IntentService,
                // or asSubclass throws ClassCastException.
                runService(Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class), intent);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void signedInAs(int uid, String username) {
        // Writes the session straight into the settings store without calling the server: the uid
        // as text (1 becomes "1"), the username, and login_status "1".
        app().getDatabase().getSettingsStore().putSetting(new StringPair("uid", uid + ""));
        app().getDatabase().getSettingsStore().putSetting(new StringPair("username", username));
        app().getDatabase().getSettingsStore().putSetting(new StringPair("login_status", "1"));
    }

    /**
     * Saves a task straight into the local database with fixed dates and cost 100. popCode is 5000
     * plus the id, so task 7 gets 5007, and each id gets its own code.
     */
    static Task storeTask(int taskId, int type, int confirmStatus, String location) {
        Task task = new Task();
        task.taskId = taskId;
        task.type = type;
        task.confirmStatus = confirmStatus;
        task.location = location;
        task.popCode = 5000 + taskId;
        task.taskStartDate = "2026-12-15";
        task.taskEndDate = "2026-12-17";
        task.cost = 100;
        app().getDatabase().getTaskDao().saveTask(task);
        return task;
    }

    /** Signs asha (uid 1) in, lets the session fetch the decline reasons, and opens Home once the server's tasks are stored. */
    static HomeActivity signedInHome() {
        signedInAs(1, "asha");
        app().refreshSession(false);
        // Services started by the refresh stay queued until they are run here on the test thread.
        runStartedServices();
        // The reasons arrive from the server on another thread, so this waits until the stored
        // setting is no longer empty.
        waitFor(() -> !app().getDatabase().getSettingsStore().getSetting("decline_reason_list").isEmpty());
        // setup() takes the activity through create, start, resume and visible.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Three is the pending count this helper expects for asha; any other count makes the wait
        // fail after fifteen seconds.
        waitFor(() -> app().getDatabase().getTaskDao().getPendingCount() == 3);
        return home;
    }

    static AlertDialog dialog() {
        // Robolectric's most recently shown AlertDialog; the helpers below need one to be showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void pressOk() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks dismiss through a posted message, so idling lets the dismissal and
        // the click's work finish.
        idle();
    }

    /** In the reason dialog shown, checks the reason (if any), types the comment and presses OK. */
    static void chooseReason(String reason, String comment) {
        RadioGroup group = dialog().findViewById(R.id.radiogrp_reasons);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // Every button whose text equals the reason is clicked. A reason that matches none,
            // such as null, leaves the selection unchanged, but the comment below is still typed.
            if (button.getText().toString().equals(reason)) {
                button.performClick();
            }
        }
        ((EditText) dialog().findViewById(R.id.edt_other_reason)).setText(comment);
        pressOk();
    }

    /** Writes a plain JPEG picture to the file, as a camera would. */
    static File writeJpeg(File file, int width, int height) throws IOException {
        // try-with-resources closes the stream, so the file is complete before it is returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Stops the server but leaves the proxy on its closed port, so requests fail with no connection. */
    static void cutConnection(StubServer server) {
        int port = server.port();
        server.stop();
        // stop() clears these properties when useAsProxy set them, so they are set again after it.
        // Requests then go to a port nothing listens on and fail to connect.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    /** Opens HomeActivity and returns the sync icon shown for the task under "Past Task" (0 if not there). */
    static int pastTaskSyncIcon(int taskId) {
        // A new HomeActivity, so the list reflects the database as it is now.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // R.id.page_tasks must hold a fragment whose view contains android.R.id.list, or this
        // throws NullPointerException.
        ExpandableListView list = home.get().getFragmentManager().findFragmentById(R.id.page_tasks)
                .getView().findViewById(android.R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int icon = 0;
        // Group index 2 is taken as the "Past Task" group.
        for (int k = 0; k < adapter.getChildrenCount(2); k++) {
            if (((Task) adapter.getChild(2, k)).taskId == taskId) {
                // No view is passed for reuse, so the row is built fresh for this task.
                View item = adapter.getChildView(2, k, false, null, list);
                // getCreatedFromResId gives the drawable resource the background came from. If the
                // task appears twice, the last match wins; if it is absent, 0 remains.
                icon = shadowOf(item.findViewById(R.id.task_sync_status).getBackground()).getCreatedFromResId();
            }
        }
        // Tears the activity down so it does not stay alive into the next check.
        home.pause().stop().destroy();
        return icon;
    }
}
