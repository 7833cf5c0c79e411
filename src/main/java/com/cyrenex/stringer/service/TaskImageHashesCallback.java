/*
 * Answers the task image hash request for BackgroundService. It logs each result and stores server
 * results as JSON under phone_number_list, the key TaskImageHashesRequest reads back. onFailure
 * does nothing, so a failed fetch leaves any stored entry as it was.
 */
package com.cyrenex.stringer.service;

import android.util.Log;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.TaskImageHashes;
import com.cyrenex.stringer.service.request.TaskImageHashesRequest;

class TaskImageHashesCallback extends TaskImageHashesRequest {
    final BackgroundService service;

    TaskImageHashesCallback(BackgroundService service) {
        super();
        this.service = service;
    }

    @Override
    public void onSuccess(TaskImageHashes response, boolean isFromOffline) {
        // Serializes the whole response for the log on every result, whether stored or fresh.
        Log.d("BgSrv", "response " + StringerApplication.getInstance().getGson().toJson(response));
        // Stored results are skipped, which avoids writing back the same JSON that was just read.
        if (!isFromOffline) {
            StringerApplication app = StringerApplication.getInstance();
            app.getDatabase().getSettingsStore().putSetting(new StringPair("phone_number_list", app.getGson().toJson(response)));
        }
    }

    @Override
    public void onFailure(int statusCode, int rCode, String errorMessage) {

    }
}
