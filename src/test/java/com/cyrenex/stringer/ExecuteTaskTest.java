/*
 * Drives task 103 from acceptance to upload: opening the execute screen from its detail screen,
 * answering the camera with JPEG files, picking a banner status and submitting. It then fires the
 * upload alarm that submit schedules, running BackgroundService against the server.
 * openExecuteScreen waits for the banner status list, and takePhoto waits until the page has
 * overwritten the photo with its screen-width copy. executeAndFireUploadAlarm stores the task as
 * submit would. The After method clears the HTTPS proxy properties and unregisters the app from
 * the default EventBus, so neither carries into the next test.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static com.cyrenex.stringer.TestSupport.idle;
import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;

import com.cyrenex.stringer.service.BackgroundService;
import com.cyrenex.stringer.service.LocationTracker;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.utils.BitmapFileUtils;
import com.cyrenex.stringer.utils.CommonUtils;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/** Executing accepted task 103 (photos, banner status, submit), then its upload by the alarm. */
public class ExecuteTaskTest extends ServerTest {

    @Before
    public void signIn() {
        // Every test starts signed in with task 103 stored as type 0, which later assertions use
        // to tell a submitted task from an untouched one.
        TestSupport.signedInAs(1, "asha");
        TestSupport.storeTask(103, 0, 1, "Hill Road, Bandra West");
    }

    @After
    public void clearProxy() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        app().unregisterEventBus();
    }

    /** Opens the execute screen from the task's detail screen and waits for the banner statuses. */
    private BannerUploadActivity openExecuteScreen() {
        Intent detail = new Intent(app(), TaskDetailActivity.class)
                .putExtra("TASK_ID", 103).putExtra("TASK_TYPE", 0).putExtra("TASK_STATUS", 1);
        TaskDetailActivity detailActivity = Robolectric.buildActivity(TaskDetailActivity.class, detail).setup().get();
        detailActivity.findViewById(R.id.execute_btn).performClick();
        // The intent the execute click started is reused as is, so the execute screen receives the
        // same extras the detail screen passes.
        Intent next = shadowOf(detailActivity).getNextStartedActivity();
        BannerUploadActivity activity = Robolectric.buildActivity(BannerUploadActivity.class, next).setup().get();
        // The spinner has no adapter until the banner status list has arrived, so its presence
        // marks the screen as ready.
        waitFor(() -> statusSpinner(activity).getAdapter() != null);
        return activity;
    }

    private static Spinner statusSpinner(BannerUploadActivity activity) {
        return activity.findViewById(R.id.banner_status);
    }

    /** Clicks capture on the current page and answers as the camera, with a JPEG in EXTRA_OUTPUT. */
    private static File takePhoto(BannerUploadActivity activity) throws IOException {
        activity.findViewById(R.id.capture_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The test writes a 400x200 JPEG to the file named in EXTRA_OUTPUT and returns RESULT_OK
        // with no data. The activity must therefore find the photo through the path it chose
        // itself.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = TestSupport.writeJpeg(new File(output.getPath()), 400, 200);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        // The page's transformation saves the copy scaled to the screen width over the photo.
        int width = app().getScreenWidth();
        // Example: with a screen width of 1080, the 400x200 photo is rewritten at 1080 wide;
        // polling the decoded width shows when that rewrite has finished.
        waitFor(() -> BitmapFactory.decodeFile(photo.getPath()).getWidth() == width);
        return photo;
    }

    private static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void bothShotsAndStatusStoreTheTaskAsExecuted() throws IOException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.0553);
        fix.setLongitude(72.8296);
        // The fix goes straight to the tracker, and the task's latLng is later expected as
        // "19.0553,72.8296".
        LocationTracker.getInstance().onLocationChanged(fix);
        BannerUploadActivity activity = openExecuteScreen();

        File longShot = takePhoto(activity);
        // Page 0 takes the long shot and page 1 the short shot.
        activity.viewPager.setCurrentItem(1);
        File shortShot = takePhoto(activity);
        // Position 1 is an option, not the hint, which lies past the options; it is stored as
        // status "2" below.
        statusSpinner(activity).setSelection(1);
        activity.findViewById(R.id.submit_btn).performClick();
        idle();

        assertTrue(activity.isFinishing());
        Task task = app().getDatabase().getTaskDao().getTaskById(103);
        // Submit stores type 2 with syncStatus 0, marking the task as executed but not yet
        // uploaded.
        assertEquals(2, task.type);
        assertEquals(0, task.syncStatus);
        assertEquals("2", task.status);
        assertEquals("19.0553,72.8296", task.latLng);
        // The stored hashes are taken from the files as rewritten by takePhoto, not from the JPEGs
        // the test first wrote.
        assertEquals(CommonUtils.sha256OfFile(longShot.getPath()), task.longShotHashValue);
        assertEquals(CommonUtils.sha256OfFile(shortShot.getPath()), task.shortShotHashValue);
        // Submit leaves an upload alarm scheduled, and the red sync icon in past tasks shows the
        // task is not yet synced.
        assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
        assertEquals(R.drawable.ic_sync_red, TestSupport.pastTaskSyncIcon(103));
    }

    @Test
    public void shotsStayShownWhenTheScreenIsRecreated() throws IOException {
        Intent open = new Intent(app(), BannerUploadActivity.class).putExtra("TASK_ID", 103);
        ActivityController<BannerUploadActivity> controller = Robolectric.buildActivity(BannerUploadActivity.class, open).setup();
        waitFor(() -> statusSpinner(controller.get()).getAdapter() != null);
        takePhoto(controller.get());
        // The screen is recreated, as on a rotation, while the camera takes the short shot.
        controller.get().viewPager.setCurrentItem(1);
        controller.get().findViewById(R.id.capture_btn).performClick();
        Uri output = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen is recreated after the camera was started but before its result, so the new
        // instance must still know the page and file for the short shot.
        controller.recreate();
        // The camera's file is written only after recreation, as a 300x300 square.
        TestSupport.writeJpeg(new File(output.getPath()), 300, 300);
        // The result is delivered by hand to the recreated instance, with request code 2 and no
        // data.
        controller.get().onActivityResult(2, Activity.RESULT_OK, null);
        idle();

        int width = app().getScreenWidth();
        // Each page: its number, its image view and the height of its photo at the screen width.
        int[][] pages = {{1, R.id.banner_shortpic, width}, {0, R.id.banner_pic, width / 2}};
        for (int[] page : pages) {
            controller.get().viewPager.setCurrentItem(page[0]);
            ImageView image = controller.get().findViewById(page[1]);
            // Glide fades from the placeholder to the photo, scaled to the screen width.
            waitFor(() -> image.getDrawable() instanceof TransitionDrawable);
            // Layer 1 of the transition is the loaded photo and layer 0 the placeholder.
            Bitmap shown = ((GlideBitmapDrawable) ((TransitionDrawable) image.getDrawable()).getDrawable(1)).getBitmap();
            assertEquals(width, shown.getWidth());
            assertEquals(page[2], shown.getHeight());
        }
    }

    /** Hashes are standard SHA-256 text, as the server checks them: two hex digits for each byte. */
    @Test
    public void shotHashIsStandardSha256Text() throws IOException {
        File file = BitmapFileUtils.getImageFile(app(), "103_long_shot");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        // The expected value has 64 lowercase hex characters, two for each of the digest's 32
        // bytes.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CommonUtils.sha256OfFile(file.getPath()));
    }

    @Test
    public void missingShortShotOrStatusShowsErrorAndStays() throws IOException {
        BannerUploadActivity activity = openExecuteScreen();
        takePhoto(activity);
        statusSpinner(activity).setSelection(0);
        activity.viewPager.setCurrentItem(1);
        // Submitting from page 1 while only the long shot exists must fail.
        activity.findViewById(R.id.submit_btn).performClick();
        idle();

        // The failed submit returns the pager to page 0, and errorDialog's msg argument names the
        // missing short shot.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.errorDialog.getArguments().getString("msg").contains("short shot"));
        activity.viewPager.setCurrentItem(1);
        takePhoto(activity);
        // Back to the hint: no status chosen.
        statusSpinner(activity).setSelection(statusSpinner(activity).getAdapter().getCount());
        // Clearing the field means the assertion below can only pass if this second submit made a
        // new dialog.
        activity.errorDialog = null;
        activity.findViewById(R.id.submit_btn).performClick();
        idle();

        assertNotNull(activity.errorDialog);
        assertFalse(activity.isFinishing());
        // The task is still type 0, so the rejected submits saved nothing.
        assertEquals(0, app().getDatabase().getTaskDao().getTaskById(103).type);
    }

    @Test
    public void failedBannerListIsRetriedWhenTheNetworkChanges() {
        TestSupport.cutConnection(server);
        Intent open = new Intent(app(), BannerUploadActivity.class).putExtra("TASK_ID", 103);
        BannerUploadActivity activity = Robolectric.buildActivity(BannerUploadActivity.class, open).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed list load leaves the spinner without an adapter after the toast.
        assertNull(statusSpinner(activity).getAdapter());

        server = StubServer.start(0);
        server.useAsProxy();
        // Posting the app's connectivity event on the default bus is the only thing that makes the
        // screen retry the list.
        EventBus.getDefault().post(app().getConnectivityEvents());

        waitFor(() -> statusSpinner(activity).getAdapter() != null);
        // Four options; the hint is the hidden fifth entry.
        assertEquals(4, statusSpinner(activity).getAdapter().getCount());
        // Once the list has loaded, the screen's eventBus field is null again, so it no longer
        // waits for network changes.
        assertNull(activity.eventBus);

        // The list is kept: offline, the next screen has it at once.
        TestSupport.cutConnection(server);
        BannerUploadActivity again = Robolectric.buildActivity(BannerUploadActivity.class, open).setup().get();
        // The offline screen shows the stored list straight after setup, with position 1 holding
        // "Banner damaged".
        assertEquals("Banner damaged", statusSpinner(again).getAdapter().getItem(1));
    }

    /** Stores task 103 as submit does, with both shots, and fires the upload alarm submit schedules. */
    private File[] executeAndFireUploadAlarm(boolean hashesMatch) throws IOException {
        // The shots differ in size, 320x960 and 320x160, so each file has its own hash.
        File[] shots = {TestSupport.writeJpeg(BitmapFileUtils.getImageFile(app(), "103_long_shot"), 320, 960),
                TestSupport.writeJpeg(BitmapFileUtils.getImageFile(app(), "103_short_shot"), 320, 160)};
        Task task = app().getDatabase().getTaskDao().getTaskById(103);
        task.type = 2;
        task.status = "1";
        task.latLng = "19.0553,72.8296";
        task.visitDate = "2026-12-15 10:00:00";
        task.longShotHashValue = CommonUtils.sha256OfFile(shots[0].getPath());
        // With hashesMatch false, the short shot carries the long shot's hash, so it no longer
        // matches the short shot file.
        task.shortShotHashValue = hashesMatch ? CommonUtils.sha256OfFile(shots[1].getPath()) : task.longShotHashValue;
        app().getDatabase().getTaskDao().saveTask(task);
        app().scheduleUploadAlarm();

        // Instead of waiting for the alarm to fire, its pending intent's saved intent is read and
        // BackgroundService is run with it directly.
        Intent upload = shadowOf(shadowOf(alarms()).peekNextScheduledAlarm().operation).getSavedIntent();
        TestSupport.runService(BackgroundService.class, upload);
        return shots;
    }

    private static int syncStatus() {
        return app().getDatabase().getTaskDao().getTaskById(103).syncStatus;
    }

    @Test
    public void alarmUploadsBothShotsAndMarksTheTaskSynced() throws IOException {
        File[] shots = executeAndFireUploadAlarm(true);

        // syncStatus 1 marks the upload done; the server then reports task 103 complete, both
        // files are deleted and the alarm is cancelled.
        waitFor(() -> syncStatus() == 1);
        assertTrue(server.isDone(103));
        assertFalse(shots[0].exists() || shots[1].exists());
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
        assertEquals(R.drawable.ic_sync_green, TestSupport.pastTaskSyncIcon(103));
    }

    @Test
    public void failedUploadGoesBackToPendingAndKeepsTheShots() throws IOException {
        executeAndFireUploadAlarm(false);
        // A rejected upload puts syncStatus back to 0 and, while the network is up, does not
        // register the app on the EventBus.
        waitFor(() -> syncStatus() == 0);
        assertFalse(server.isDone(103));
        assertFalse(EventBus.getDefault().isRegistered(app()));

        // With no connection the app also waits for the network to change.
        TestSupport.cutConnection(server);
        File[] shots = executeAndFireUploadAlarm(true);
        waitFor(() -> syncStatus() == 0);
        // With the connection cut, the app registers on the EventBus to retry on the next network
        // change and keeps both shot files.
        assertTrue(EventBus.getDefault().isRegistered(app()));
        assertTrue(shots[0].exists() && shots[1].exists());
    }
}
