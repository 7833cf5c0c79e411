/*
 * Upload request tied to a single task and the BackgroundService that started it. On success it
 * hands off to completeTask. On failure it resets the task to syncStatus 0, so the next upload run
 * sends it again, and then posts a sync event.
 */
package com.cyrenex.stringer.service;

import android.util.Log;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.model.EmptyResponse;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.request.ImageUploadRequest;

class UploadCallback extends ImageUploadRequest {
    final BackgroundService service;
    final Task task;

    UploadCallback(BackgroundService service, Task task) {
        super();
        this.service = service;
        this.task = task;
    }

    @Override
    public void onSuccess(EmptyResponse response, boolean isFromOffline) {
        Log.e("BgSrv", "response " + response);
        service.completeTask(task.taskId);
    }

    @Override
    public void onFailure(int rCode, int eCode, String error) {
        Log.e("BgSrv", "" + error);
        service.setSyncStatus(0, task.taskId);

        // Only response code 100 triggers the application's registerEventBus; every other failure
        // code only resets the task and posts the event.
        if (rCode == 100) {
            StringerApplication.getInstance().registerEventBus();
        }

        service.postSyncEvent();
        if (task.smsSendStatus == 0) {
        }
    }
}
