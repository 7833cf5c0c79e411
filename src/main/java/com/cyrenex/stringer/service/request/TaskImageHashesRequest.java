/*
 * Loads TaskImageHashes and prefers the copy stored in settings. Only when no copy parses does it
 * queue a request to the hash endpoint. Once a copy is stored, for example by
 * TaskImageHashesCallback, every later call serves that copy and the server is not asked.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.TaskImageHashes;
import com.cyrenex.stringer.service.volley.TaskImageRequest;
import com.cyrenex.stringer.utils.CommonUtils;

import java.util.HashMap;

/**
 * The cached entry is stored under phone_number_list but holds TaskImageHashes and is fetched from
 * the task image hash endpoint.
 */
public abstract class TaskImageHashesRequest extends ApiRequest<TaskImageHashes> {

    public void loadTaskImageHashes() {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");

        TaskImageHashes response = null;
        String json =
                StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                        ("phone_number_list");

        // A missing or empty entry skips parsing and falls through to the server request.
        if (CommonUtils.isNotEmpty(json)) {
            // Gson returns null for a stored JSON null, which leads to the server request below.
            // Malformed JSON throws from fromJson, and this method does not catch it.
            response = StringerApplication.getInstance().getGson().fromJson(json, TaskImageHashes.class);
        }

        // Serve the stored list when one is cached, otherwise ask the server
        if (response != null) {
            // The replacement listener hands the cached value to onSuccess with isFromOffline set
            // to true.
            responseListener = new TaskImageHashesListener(this);
            // Delivered synchronously before loadTaskImageHashes returns, unlike the queued server
            // path.
            responseListener.onResponse(response);

        } else {
            // The server reply arrives later on the inherited listeners, which the cached branch
            // replaces only when it runs.
            StringerApplication.addRequest(new TaskImageRequest(ServerUrls.taskImageHashUrl(),
                    responseListener, errorListener, params));
        }
    }
}
