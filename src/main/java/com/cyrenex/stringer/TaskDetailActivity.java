/*
 * Shows one task's details and lets the user accept, decline or start it. onCreate reads the task
 * id, type and status from the intent, shows a loader and calls fetchTask. bindTaskDetails fills
 * the views from the stored task and loads its banner with Glide. When the status is 0, the accept
 * and decline buttons lead through onConfirm and onReasonSubmitted into submitAction.
 * applyStatusUpdateResult saves the server's confirm status, closes the screen and posts a
 * ValueHolder on the event bus.
 */
package com.cyrenex.stringer;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.service.model.DeclineReasonList;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.model.TaskStatus;
import com.cyrenex.stringer.util.NetworkChecker;
import com.cyrenex.stringer.util.ValueHolder;
import com.cyrenex.stringer.utils.AnimatedGifImageView;
import com.cyrenex.stringer.utils.CommonUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskDetailActivity extends BaseActivity {

    private TextView locationView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView popCodeView;
    private TextView statusView;
    private TextView costView;
    private ImageView bannerView;
    private AnimatedGifImageView loader;
    /**
     * Read from the TASK_ID extra; it is 0 if the extra is missing.
     */
    int taskId;
    private int taskType;
    /**
     * Defaults to -1 when the extra is absent, which keeps the accept and decline buttons hidden.
     */
    private int taskStatus;
    EventBus eventBus;
    /**
     * Maps decline reason names to ids. It is filled each time a decline is confirmed and read in
     * onReasonSubmitted.
     */
    private HashMap<String, Integer> declineReasons = new HashMap<>();

    /**
     * Non-null between onCreate and onDestroy; bindTaskDetails checks it so it does nothing after
     * the screen is destroyed.
     */
    private TaskDetailActivity self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);

        self = this;

        locationView = (TextView) this.findViewById(R.id.location);
        startDateView = (TextView) this.findViewById(R.id.taskstartdate);
        endDateView = (TextView) this.findViewById(R.id.taskenddate);
        popCodeView = (TextView) this.findViewById(R.id.popcode);
        statusView = (TextView) this.findViewById(R.id.status);
        costView = (TextView) this.findViewById(R.id.cost);
        bannerView = (ImageView) this.findViewById(R.id.bannerpic);

        taskId = getIntent().getIntExtra("TASK_ID", 0);
        taskType = getIntent().getIntExtra("TASK_TYPE", 0);
        taskStatus = getIntent().getIntExtra("TASK_STATUS", -1);

        getActionBar().setTitle("#Task Id " + taskId);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_back_grey);

        loader = (AnimatedGifImageView) findViewById(R.id.animatedGifImageView);
        loader.setMaxHeight(75);
        loader.setMaxWidth(75);
        loader.setAnimatedGif(R.raw.loader_teal,
                AnimatedGifImageView.ScaleType.AS_IS);
        setLoaderVisible(true);

        fetchTask();

        Button startBtn = (Button) this.findViewById(R.id.execute_btn);

        // Status 0 replaces the start button with accept and decline. For any other status, only
        // type 0 tasks keep the start button, which opens banner upload.
        if (taskStatus == 0) {
            LinearLayout btnLayout = (LinearLayout) this.findViewById(R.id.lay_confirm_btn);
            btnLayout.setVisibility(View.VISIBLE);
            startBtn.setVisibility(View.GONE);

            Button acceptBtn = (Button) this.findViewById(R.id.btn_accept);
            Button declineBtn = (Button) this.findViewById(R.id.btn_decline);

            acceptBtn.setOnClickListener(new AcceptTaskClickListener(this));
            declineBtn.setOnClickListener(new DeclineTaskClickListener(this));

        } else {
            if (taskType == 0) {
                startBtn.setOnClickListener(new OpenBannerUploadClickListener(this));
            } else {
                startBtn.setVisibility(View.GONE);
            }
        }
    }

    public void bindTaskDetails() {
        if (self == null)
            return;

        // Reads the stored copy, so the screen shows whatever was last saved, including fields
        // kept by mergeWithStored.
        Task task = StringerApplication.getInstance().getDatabase().getTaskDao().getTaskById(taskId);

        locationView.setText(task.location);
        startDateView.setText(task.taskStartDate);
        endDateView.setText(task.taskEndDate);
        popCodeView.setText("" + task.popCode);
        statusView.setText(task.status);
        costView.setText("" + task.cost);

        ScaleToWidthTransformation scaleTransformation = new ScaleToWidthTransformation(this, this);

        if (CommonUtils.isNotEmpty(task.imagePath)) {
            // Spaces become %20 so the path works as a URL: "a b.jpg" loads as "a%20b.jpg".
            task.imagePath = task.imagePath.replaceAll(" ", "%20");
        }

        // The disk cache keeps only the transformed result and the memory cache is skipped, so
        // each bind decodes from disk or from the network.
        Glide.with(this)
                .load(task.imagePath)
                .transform(scaleTransformation)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.banner_placeholder)
                .skipMemoryCache(true)
                .into(bannerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_task_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    public void setLoaderVisible(boolean loading) {
        if (loading) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    public void fetchTask() {
        TaskDetailCallback callback = new TaskDetailCallback(this);
        callback.loadTaskDetail(taskId);
    }

    /**
     * Local fields take priority over the server copy: user, location, sync, type, confirm and
     * status values, SMS status, image hashes and visit date come from the stored task when one
     * exists. A task not yet stored is saved exactly as received, and a null task saves nothing.
     */
    public void mergeWithStored(com.cyrenex.stringer.service.model.Task freshTask) {
        TaskDao taskdao = StringerApplication.getInstance().getDatabase().getTaskDao();

        if (freshTask != null) {
            com.cyrenex.stringer.service.model.Task storedTask = taskdao.getTaskById(freshTask.taskId);
            if (storedTask != null) {
                freshTask.userId = storedTask.userId;
                freshTask.latLng = storedTask.latLng;
                freshTask.syncStatus = storedTask.syncStatus;
                freshTask.type = storedTask.type;
                freshTask.confirmStatus = storedTask.confirmStatus;
                freshTask.status = storedTask.status;
                freshTask.smsSendStatus = storedTask.smsSendStatus;
                freshTask.longShotHashValue = storedTask.longShotHashValue;
                freshTask.shortShotHashValue = storedTask.shortShotHashValue;
                freshTask.visitDate = storedTask.visitDate;
            }

            taskdao.saveTask(freshTask);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any event bus registration so a destroyed activity no longer receives
        // NetworkChecker events.
        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }

        self = null;

        super.onDestroy();
    }

    /**
     * Refetches the task when a connectivity event arrives.
     */
    public void onEvent(NetworkChecker event) {
        if (event != null) {
            fetchTask();
        }
    }

    @Override
    public void onConfirm(String action) {
        if (action.equals("accept_confirmation")) {
            // Accept is sent as action 1, with -1 for no reason and an empty comment.
            submitAction(1, -1, "");
        } else if (action.equals("decline_confirmation")) {
            SettingsStore settings = StringerApplication.getInstance().getDatabase().getSettingsStore();
            // Reasons come from the JSON stored under "decline_reason_list". The names go to the
            // dialog, and the map lets onReasonSubmitted find the id that belongs to the chosen
            // name.
            DeclineReasonList reasonList = StringerApplication.getInstance().getGson().fromJson(settings.getSetting("decline_reason_list"), DeclineReasonList.class);

            ArrayList<String> reasons = new ArrayList<String>();
            for (DeclineReasonList.DeclineReason reason : reasonList.declineReasons) {
                // If a name appears twice, the later id replaces the earlier one.
                declineReasons.put(reason.declineReasonName, reason.declineReasonId);
                reasons.add(reason.declineReasonName);
            }

            showListDialog("Select a reason", reasons);
        }
    }

    @Override
    public void onDecline(String action) {

    }

    @Override
    public void onReasonSubmitted(String reason, String comment) {
        if (CommonUtils.isNotEmpty(reason)) {

            // A reason of "others", in any casing, needs a non-empty comment; without one the
            // notice is shown and nothing is sent.
            if (reason.equalsIgnoreCase("others")) {
                if (CommonUtils.isEmpty(comment)) {
                    showNoticeDialog("Please mention the reason", "no_selection");
                    return;
                }
            }

            // Decline is sent as action 2, with the id looked up by the reason's name.
            submitAction(2, declineReasons.get(reason), comment);
        } else {
            showNoticeDialog("Its mandatory to select one of the options", "no_selection");
        }

    }

    public void submitAction(int taskAction, int declineReason, String comment) {
        // The progress dialog stays up while TaskUpdateCallback sends the action; onPause hides
        // it.
        showProgressDialog("Uploading data, please wait.....", false);
        TaskUpdateCallback callback = new TaskUpdateCallback(this);
        callback.updateTaskStatus(taskId, "", taskAction, declineReason, comment);
    }

    void applyStatusUpdateResult(TaskStatus taskStatus) {
        TaskDao taskdao = StringerApplication.getInstance().getDatabase().getTaskDao();

        // The task id arrives as a string and is parsed, so "42" becomes 42; only confirmStatus is
        // copied onto the stored task.
        com.cyrenex.stringer.service.model.Task task = taskdao.getTaskById(Integer.parseInt(taskStatus.taskId));
        task.confirmStatus = taskStatus.statusConfirm;
        taskdao.saveTask(task);
        this.finish();

        // Takes the default bus if none is held; posting to it needs no registration.
        if (eventBus == null)
            eventBus = EventBus.getDefault();
        ValueHolder holder = new ValueHolder();
        // Subscribers on the default bus receive a ValueHolder holding 2.
        holder.setValue(2);
        eventBus.post(holder);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses the progress dialog from submitAction when the screen pauses, including after
        // finish.
        hideProgressDialog();
    }
}
