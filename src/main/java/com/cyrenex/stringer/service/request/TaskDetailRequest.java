package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.volley.TaskRequest;
import com.cyrenex.stringer.utils.CommonUtils;

import java.util.HashMap;

public abstract class TaskDetailRequest extends ApiRequest<Task> {

    public void loadTaskDetail(int taskId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        params.put("TaskId", taskId + "");
        params.put("UID", StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                ("uid"));

        TaskDao dao = StringerApplication.getInstance().getDatabase().getTaskDao();
        // A task stored without an image path is fetched again from the server rather than served
        // locally.
        Task task = dao.getTaskById(taskId);

        // A stored task with an image path is complete enough to serve locally
        if (task != null && CommonUtils.isNotEmpty(task.imagePath)) {
            // The offline listener reports the stored task with isFromOffline set to true, and
            // responseListener stays for later server loads.
            new TaskDetailListener(this).onResponse(task);

        } else {
            StringerApplication.addRequest(new TaskRequest(ServerUrls.taskDetailUrl(),
                    responseListener, errorListener, params));
        }
    }
}
