/*
 * Sends a task status with decline reason and stored user id, for one task or several.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.TaskStatus;
import com.cyrenex.stringer.utils.CommonUtils;

import java.util.HashMap;

public abstract class TaskStatusRequest extends ApiRequest<TaskStatus> {

    public void updateTaskStatus(int taskId, String taskIds, int status, int reasonId, String
            reasonComment) {

        HashMap<String, String> params = new HashMap<>();

        String url = ServerUrls.taskConfirmUrl();

        params.put("TAG_ID", "YOUR_TAG_ID");
        // -1 means no single task id; Taskid is then set only if taskIds is given.
        if (taskId != -1)
            params.put("Taskid", taskId + "");

        // Several task ids go to the bulk confirmation endpoint
        if (CommonUtils.isNotEmpty(taskIds)) {
            // taskIds overwrites any single id, e.g. taskId 5 with taskIds "5,6" sends Taskid
            // "5,6" to the bulk URL.
            params.put("Taskid", taskIds);
            url = ServerUrls.tasksConfirmsUrl();
        }


        params.put("UID", StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                ("uid"));
        params.put("statusConfirm", status + "");
        params.put("declineReasonID", reasonId + "");
        // Concatenation turns a null comment into the text "null".
        params.put("declineReasonComments", reasonComment + "");
        // The qualified name is needed because this class shares the simple name
        // TaskStatusRequest.
        StringerApplication.addRequest(new com.cyrenex.stringer.service.volley.TaskStatusRequest(url,
                responseListener, errorListener, params));

    }

}
