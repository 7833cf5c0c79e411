/*
 * Loads the dashboard's three task lists. It either builds the response from stored tasks and
 * delivers it at once, or queues a TaskListRequest for the server with the tag and stored uid.
 * Stored delivery goes through StoredDashboardListener, which marks the result as offline, while
 * the server path also starts location tracking.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.service.LocationTracker;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.model.TaskListResponse;
import com.cyrenex.stringer.service.volley.TaskListRequest;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class DashboardRequest extends ApiRequest<TaskListResponse> {

    /**
     * The dashboardTab only shapes the dashboard URL. It is not applied to the stored tasks served
     * offline.
     */
    public void loadDashboard(int dashboardTab, boolean allowOffline) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        // Whatever the settings hold under uid is sent as is, whether or not a user is signed in.
        params.put("UID", StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                ("uid"));

        TaskDao dao = StringerApplication.getInstance().getDatabase().getTaskDao();
        ArrayList<Task> confirmedType0Tasks = dao.getConfirmedType0Tasks();

        // Build the response from stored tasks when offline use is allowed
        if (confirmedType0Tasks != null && confirmedType0Tasks.size() > 0 && allowOffline) {
            TaskListResponse response = new TaskListResponse();
            // The three lists come from separate queries. The emptiness check above covers only
            // the confirmed tasks.
            response.todaysTask = dao.getConfirmedType0Tasks();
            response.upcomingTask = dao.getConfirmedType1Tasks();
            response.pastTask = dao.getTasksOfType2();

            // The field is replaced, and the result is delivered on the calling thread before
            // loadDashboard returns.
            responseListener = new StoredDashboardListener(this);
            responseListener.onResponse(response);
        } else {

            // Location tracking starts only on the server path, never when stored tasks are
            // served.
            LocationTracker.getInstance().start(300L);

            // The tab number only selects the URL; the parameters are the same for every tab.
            StringerApplication.addRequest(new TaskListRequest(ServerUrls.dashboardUrl(dashboardTab),
                    responseListener, errorListener, params));
        }
    }
}
