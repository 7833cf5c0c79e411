/*
 * Posts two shots for one task, with their hashes, status, location and the stored user id, to the
 * task image upload URL as string parameters; the reply is an EmptyResponse.
 */
package com.cyrenex.stringer.service.request;

import android.util.Log;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.DaoService;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.EmptyResponse;
import com.cyrenex.stringer.service.volley.EmptyRequest;

import java.util.HashMap;

public abstract class ImageUploadRequest extends ApiRequest<EmptyResponse> {

    public void uploadImage(int taskId, String longShotBase64, String shortShotBase64, String longShotHash, String shortShotHash,
                            String status, String location) {

        HashMap<String, String> params = new HashMap<>();
        DaoService db = StringerApplication.getInstance().getDatabase();
        params.put("TAG_ID", "YOUR_TAG_ID");
        // taskId is sent twice, as TaskId and as uploadid.
        params.put("TaskId", taskId + "");
        params.put("FileNameL", longShotBase64);
        params.put("FileNameC", shortShotBase64);
        params.put("HashL", longShotHash);
        // shortShotHash is sent under the key HashS.
        params.put("HashS", shortShotHash);
        params.put("status", status);
        params.put("location", location);
        params.put("uploadid", taskId + "");
        params.put("UID", db.getSettingsStore().getSetting("uid"));
        // The stored uid is also reused as upload_dateAppID.
        params.put("upload_dateAppID", db.getSettingsStore().getSetting("uid"));

        // taskId must name a stored task, because visitDate is read from the lookup without a null
        // check.
        params.put("Vizitdate", db.getTaskDao().getTaskById(taskId).visitDate);

        // This log line repeats the task lookup.
        Log.e("UploadImageDataHandler ", " Vizitdate " + db.getTaskDao().getTaskById(taskId).visitDate);

        StringerApplication.addRequest(new EmptyRequest(ServerUrls.uploadTaskImageUrl(),
                responseListener, errorListener, params));
    }

}
