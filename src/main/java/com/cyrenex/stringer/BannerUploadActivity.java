/*
 * Runs the execution screen for one task. The two shot fragments sit on the pages of a pager, and
 * a banner status is chosen from a list that BannerStatusCallback loads into the spinner through
 * populateStatuses. A camera result comes back through onActivityResult, which replaces the
 * fragment on the visible page with one pointed at imagePath. imagePath survives recreation
 * through the saved state. submitExecution then checks the saved shot files on disk and the
 * spinner position before it writes the task row and schedules the upload.
 */
package com.cyrenex.stringer;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.fragments.BannerLongShotFragment;
import com.cyrenex.stringer.fragments.ShortShotFragment;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.util.NetworkChecker;
import com.cyrenex.stringer.utils.BitmapFileUtils;
import com.cyrenex.stringer.utils.CommonUtils;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Executes a task: a long shot (page 0) and a short shot (page 1) of the banner, and its status.
 * Submit stores the task as executed (type 2, sync status 0) for BackgroundService to upload.
 */
public class BannerUploadActivity extends BaseActivity {

    /**
     * Its current item decides which page a capture result replaces: 0 gets a new long-shot
     * fragment, and any other index gets a new short-shot fragment.
     */
    ViewPager viewPager;
    /**
     * Read from the TASK_ID extra, and 0 when the extra is missing. It names the shot files (for
     * task 42, getImageFile is given 42_long_shot and 42_short_shot) and the row that
     * submitExecution loads.
     */
    int taskId;
    /**
     * Package-visible. Within this class it is only assigned when the saved state is restored, and
     * onActivityResult passes whatever it holds, possibly null, to the new fragment.
     */
    String imagePath;
    /**
     * onDestroy unregisters it only when it is non-null, so a screen whose field was never set
     * leaves the bus untouched.
     */
    EventBus eventBus;
    private Spinner statusSpinner;
    private BannerSpinnerAdapter statusAdapter;
    /**
     * Parallel to the adapter's entries: index i holds the id of the option shown at spinner
     * position i, and submitExecution relies on that alignment.
     */
    private ArrayList<Integer> statusIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_upload);

        // getIntExtra returns the default 0 when TASK_ID is absent, so the title and file names
        // then use task 0.
        taskId = getIntent().getIntExtra("TASK_ID", 0);
        getActionBar().setTitle("#Task Id " + taskId);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_back_grey);

        viewPager = (ViewPager) findViewById(R.id.banner_pager);
        statusSpinner = (Spinner) findViewById(R.id.banner_status);
        findViewById(R.id.capture_btn).setOnClickListener(new CaptureImageClickListener(this));
        findViewById(R.id.submit_btn).setOnClickListener(new SubmitBannerClickListener(this));

        // A recreated screen keeps the shot pages the system restores, and the path of a photo
        // the camera may still be taking.
        if (savedInstanceState == null) {
            showShot(R.id.page_long_shot, new BannerLongShotFragment(), null);
            showShot(R.id.page_short_shot, new ShortShotFragment(), null);
        } else {
            imagePath = savedInstanceState.getString("IMAGE_PATH");
        }

        // Runs on every creation, restored or not, because the adapter and statusIds are not part
        // of the saved state.
        new BannerStatusCallback(this).loadBanners();
    }

    /**
     * Puts a shot fragment on its page, with the image path in its arguments, where a fragment
     * the system recreates finds it too.
     */
    private void showShot(int pageId, Fragment fragment, String path) {
        Bundle args = new Bundle();
        args.putInt("TASK_ID", taskId);
        args.putString("IMAGE_PATH", path);
        fragment.setArguments(args);
        // replace rather than add keeps one shot fragment per page. A capture swaps in a fresh
        // fragment with new arguments instead of updating the old one.
        getFragmentManager().beginTransaction().replace(pageId, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a camera result delivered after the screen is recreated can still name the
        // photo file; onCreate reads it back.
        outState.putString("IMAGE_PATH", imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a capture that did not return RESULT_OK, leaves both pages as
        // they are.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (viewPager.getCurrentItem() == 0) {
                showShot(R.id.page_long_shot, new BannerLongShotFragment(), imagePath);
            } else {
                showShot(R.id.page_short_shot, new ShortShotFragment(), imagePath);
            }
        }
    }

    /**
     * Fills the spinner with the banner options, the hint last.
     */
    public void populateStatuses(HashMap<Integer, String> statuses) {
        statusAdapter = new BannerSpinnerAdapter(this, this, R.layout.spinner_item);
        // Cleared because every load calls this method again (onEvent reloads). Without the clear,
        // ids from an earlier load would shift positions against the fresh adapter.
        statusIds.clear();
        // Ids and labels are added in the same pass, so whatever order the HashMap yields, they
        // stay at matching indexes. For example, {5: "Up", 7: "Torn"} gives labels [Up, Torn,
        // hint] and ids [5, 7].
        for (Map.Entry<Integer, String> status : statuses.entrySet()) {
            statusIds.add(status.getKey());
            statusAdapter.add(status.getValue());
        }
        statusAdapter.add("Select banner status");
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
        // Selects the position equal to getCount(); submitExecution treats any position at or past
        // getCount() as no status chosen.
        statusSpinner.setSelection(statusAdapter.getCount());
    }

    /**
     * Both shots and a status are required. The task keeps the status id, the location, the
     * hashes of both saved shots and the visit time, and waits for the upload alarm.
     */
    void submitExecution() {
        // The shots are found by file name on disk, not through the fragments, so a file saved
        // earlier for the same task id also counts.
        File longShot = BitmapFileUtils.getImageFile(this, taskId + "_long_shot");
        File shortShot = BitmapFileUtils.getImageFile(this, taskId + "_short_shot");
        int position = statusSpinner.getSelectedItemPosition();
        // A null adapter means populateStatuses has not run yet, so no status list exists to
        // choose from.
        if (!longShot.exists() || !shortShot.exists() || statusAdapter == null || position >= statusAdapter.getCount()) {
            showErrorDialog("Please take both the long shot and the short shot and select the banner status", "");
            // Posted after the error dialog is requested, so the pager reset runs on a later turn
            // of the UI thread.
            handler.post(new ResetBannerPagerRunnable(this));
            return;
        }

        TaskDao taskDao = application.getDatabase().getTaskDao();
        Task task = taskDao.getTaskById(taskId);
        task.type = 2;
        // Stores the id as a string. With ids [5, 7] and position 1, the status becomes "7".
        task.status = statusIds.get(position) + "";
        task.latLng = CommonUtils.getLocationString();
        // Each hash is computed from the file as it is on disk at submit time, so the stored hash
        // matches the bytes that are uploaded later.
        task.longShotHashValue = CommonUtils.sha256OfFile(longShot.getAbsolutePath());
        task.shortShotHashValue = CommonUtils.sha256OfFile(shortShot.getAbsolutePath());
        task.visitDate = CommonUtils.getCurrentTimestamp();
        task.syncStatus = 0;
        // Saved before the alarm is scheduled, so the upload it triggers finds the row already
        // marked for sync.
        taskDao.saveTask(task);

        application.scheduleUploadAlarm();
        finish();
    }

    /**
     * Retries the banner list after a failed load, once the network changes.
     */
    public void onEvent(NetworkChecker event) {
        // Each event starts a fresh BannerStatusCallback, so several events in a row start several
        // loads, and each load repopulates the spinner.
        if (event != null) {
            new BannerStatusCallback(this).loadBanners();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is set to null after unregistering, so a second call does nothing.
        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }
        super.onDestroy();
    }
}
