/*
 * Runs background work requested by intent actions: uploading the images of executed tasks, and
 * fetching decline reasons and task image hashes. onHandleIntent dispatches on the action string.
 * The upload path creates one UploadCallback per task and marks the task -1, and that callback
 * later calls completeTask (sets 1) or setSyncStatus(0). Each sync status change is followed by
 * postSyncEvent, which posts a ValueHolder holding 3 on the default EventBus.
 */
package com.cyrenex.stringer.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.request.ImageUploadRequest;
import com.cyrenex.stringer.util.ValueHolder;
import com.cyrenex.stringer.utils.BitmapFileUtils;
import com.cyrenex.stringer.utils.CommonUtils;
import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class BackgroundService extends IntentService {
    public static final String ACTION_UPLOAD = "com.cyrenex.stringer.service.action.upload";
    public static final String ACTION_GETREASONS = "com.cyrenex.stringer.service.action.GETREASONS";
    public static final String ACTION_GET_IMAGE_HASHES = "com.cyrenex.stringer.service.action.GET_SMS_NUMBER";

    public BackgroundService() {
        super("BackgroundService");
    }

    public static void startGetReasons(Context context) {
        Intent intent = new Intent(context, BackgroundService.class);
        intent.setAction(ACTION_GETREASONS);
        context.startService(intent);
    }

    public static void startGetTaskImageHashes(Context context) {
        Intent intent = new Intent(context, BackgroundService.class);
        intent.setAction(ACTION_GET_IMAGE_HASHES);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, and so is any action that matches none of the three constants.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD.equals(action)) {
                handleUpload();
            } else if (ACTION_GETREASONS.equals(action)) {
                fetchReasons();
            } else if (ACTION_GET_IMAGE_HASHES.equals(action)) {
                fetchTaskImageHashes();
            }
        }
    }

    /**
     * Uploads the shot images of each executed task whose sync status is 0.
     */
    private void handleUpload() {
        Log.e("Hi", "handleActionUpload");
        TaskDao taskDao = StringerApplication.getInstance().getDatabase().getTaskDao();
        for (Task task : taskDao.getUnsyncedTasks()) {
            // A task is uploaded only if latLng and status are both non-empty and syncStatus is 0.
            // Tasks at -1 (request issued) or 1 (completed) fall to the else branch.
            if (CommonUtils.isNotEmpty(task.latLng) && CommonUtils.isNotEmpty(task.status) && task.syncStatus == 0) {
                ImageUploadRequest imageUploadRequest = new UploadCallback(this, task);

                // Both image names are built from taskId with fixed suffixes, the same ones
                // deleteTaskImages uses; for example, task 42 maps to "42_long_shot" and
                // "42_short_shot".
                File longFile = BitmapFileUtils.getImageFile(getApplicationContext(), task.taskId + "_long_shot");
                File shortFile = BitmapFileUtils.getImageFile(getApplicationContext(), task.taskId + "_short_shot");

                // If either file is missing, the task keeps syncStatus 0 and is tried again on the
                // next upload run.
                if (longFile.exists() && shortFile.exists()) {
                    Log.e("BgSrv", "task.long_shot_hash_value " + task.longShotHashValue);
                    Log.e("BgSrv", "task.short_shot_hash_value " + task.shortShotHashValue);

                    // Both images are sent Base64-encoded, together with their stored hash values,
                    // the task status and latLng.
                    imageUploadRequest.uploadImage(task.taskId, CommonUtils.fileToBase64(longFile.getAbsolutePath()), CommonUtils.fileToBase64(shortFile.getAbsolutePath()), task.longShotHashValue, task.shortShotHashValue, task.status, task.latLng);
                    // Setting -1 keeps the task out of the syncStatus == 0 filter on later runs.
                    // UploadCallback then overwrites it with 1 or 0.
                    setSyncStatus(-1, task.taskId);

                    postSyncEvent();
                } else {
                    Log.e("BgService ", "Upload Image missing");
                }
            } else {
                Log.e("BgService ", "TaskID " + task.taskId + " not yet executed");
            }
        }
    }

    /**
     * UploadCallback calls this on success. It marks the task synced, reschedules the upload
     * alarm, notifies listeners, and finally deletes both local images.
     */
    void completeTask(int taskId) {
        setSyncStatus(1, taskId);
        StringerApplication.getInstance().scheduleUploadAlarm();
        postSyncEvent();

        deleteTaskImages(taskId);
    }

    private void deleteTaskImages(int taskId) {
        BitmapFileUtils.deleteFile(BitmapFileUtils.getImageFile(getApplicationContext(), taskId + "_long_shot"));
        BitmapFileUtils.deleteFile(BitmapFileUtils.getImageFile(getApplicationContext(), taskId + "_short_shot"));
    }

    final void postSyncEvent() {
        EventBus eventBus = EventBus.getDefault();
        ValueHolder event = new ValueHolder();
        event.setValue(3);
        eventBus.post(event);
    }

    /**
     * The task is reread from the DAO and only syncStatus is changed before saving, so its other
     * stored fields keep their values.
     */
    final void setSyncStatus(int syncStatus, int taskId) {
        TaskDao taskDao = StringerApplication.getInstance().getDatabase().getTaskDao();
        Task task = taskDao.getTaskById(taskId);
        task.syncStatus = syncStatus;
        taskDao.saveTask(task);
    }


    /**
     * DeclineReasonCallback issues the request and handles its result itself. This method returns
     * without waiting for a response.
     */
    private void fetchReasons() {
        new DeclineReasonCallback(this).loadDeclineReasons();
    }

    /**
     * TaskImageHashesCallback issues the request and handles its result itself.
     */
    private void fetchTaskImageHashes() {
        new TaskImageHashesCallback(this).loadTaskImageHashes();
    }

}
