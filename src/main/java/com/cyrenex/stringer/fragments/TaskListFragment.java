/*
 * Shows the locally stored tasks in three groups and refreshes them from the server. The fragment
 * keeps its Activity in a field that is set in onAttach and cleared in onDetach, and loadTasks and
 * refreshTasks do nothing while that field is null. It registers with the default EventBus, and
 * network or value events trigger refreshTasks. applySyncResult writes a server response into the
 * task table, merging in local state, and loadTasks reads the table back into the adapter data.
 */
package com.cyrenex.stringer.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ExpandableListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.TaskDetailActivity;
import com.cyrenex.stringer.adapters.TaskExpandableAdapter;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.util.NetworkChecker;
import com.cyrenex.stringer.util.ValueHolder;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.model.TaskListResponse;
import com.cyrenex.stringer.utils.CommonUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows today's, upcoming and past tasks in an expandable list and keeps them in sync with the server.
 */
public class TaskListFragment extends ExpandableListFragment {

    Activity activity;
    EventBus eventBus;
    TaskExpandableAdapter taskAdapter;
    List<String> groupTitles;
    HashMap<String, List<Task>> childTasks;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration may already have happened in onAttach; the null check keeps the fragment
        // from registering twice.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }

        // Shows stored tasks at once, then asks the server for fresh ones.
        loadTasks();
        refreshTasks(true);

    }

    public void loadTasks() {
        // Nothing happens while activity is null, as after onDetach() has run.
        if (activity != null) {
            if (taskAdapter != null) {
                taskAdapter.setLoading(false);
            }
            TaskDao taskDao = StringerApplication.getInstance().getDatabase().getTaskDao();
            // Builds fresh collections on every load, so onChildClick indexes the lists from the
            // most recent load.
            groupTitles = new ArrayList<String>();
            childTasks = new HashMap<String, List<Task>>();

            groupTitles.add("Today's Task");
            groupTitles.add("Upcoming Task");
            groupTitles.add("Past Task");

            ArrayList<Task> todaysTasks = taskDao.getConfirmedType0Tasks();
            ArrayList<Task> upcomingTasks = taskDao.getConfirmedType1Tasks();
            ArrayList<Task> pastTasks = taskDao.getTasksOfType2();

            childTasks.put(groupTitles.get(0), todaysTasks);
            childTasks.put(groupTitles.get(1), upcomingTasks);
            childTasks.put(groupTitles.get(2), pastTasks);

            activity.runOnUiThread(new AdapterSetupTask(this));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadTasks();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

        // groupPosition 0 to 2 picks the group title and then its list; childTasks must already be
        // filled by loadTasks.
        Task task = childTasks.get(groupTitles.get(groupPosition)).get(childPosition);

        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra("TASK_ID", task.taskId);
        // The group index is sent as the task type, matching types 0, 1 and 2, which
        // applySyncResult assigns to today's, upcoming and past tasks.
        intent.putExtra("TASK_TYPE", groupPosition);
        intent.putExtra("TASK_STATUS", 1);
        startActivity(intent);

        return false;
    }

    public void refreshTasks(boolean allowOffline) {
        Log.e("taskListFragment", "mActivity " + activity);
        if (activity != null) {
            // The adapter update is posted to the UI thread before the load request starts;
            // allowOffline is passed straight through.
            activity.runOnUiThread(new AdapterRefreshTask(this));
            new TaskListCallback(this).loadDashboard(3, allowOffline);
        }

    }

    public void applySyncResult(TaskListResponse result) {
        TaskDao taskDao = StringerApplication.getInstance().getDatabase().getTaskDao();
        // A null response leaves the table untouched. Each of the three lists must be non-null,
        // because the loops iterate them directly.
        if (result != null) {
            ArrayList<Task> todaysTasks = result.todaysTask;

            // Stored copies are read before the delete, so a task stored as type 0 keeps its local
            // state too.
            HashMap<Integer, Task> storedTasks = new HashMap<Integer, Task>();
            for (Task task : todaysTasks) {
                storedTasks.put(task.taskId, taskDao.getTaskById(task.taskId));
            }
            taskDao.deleteType0Tasks();
            for (Task task : todaysTasks) {
                task.type = 0;
                Task oldTask = storedTasks.get(task.taskId);
                // Local fields are kept only when the stored copy has a non-empty latLng. Type is
                // copied too, so a task stored as type 2 with a location stays type 2 even though
                // the server lists it for today.
                if (oldTask != null && CommonUtils.isNotEmpty(oldTask.latLng)) {
                    task.latLng = oldTask.latLng;
                    task.syncStatus = oldTask.syncStatus;
                    task.type = oldTask.type;
                    task.status = oldTask.status;
                    task.smsSendStatus = oldTask.smsSendStatus;
                    task.longShotHashValue = oldTask.longShotHashValue;
                    task.shortShotHashValue = oldTask.shortShotHashValue;
                    task.visitDate = oldTask.visitDate;
                }
                taskDao.saveTask(task);
            }


            ArrayList<Task> upcomingTasks = result.upcomingTask;

            // Upcoming tasks are replaced outright, without merging any local state.
            taskDao.deleteType1Tasks();
            for (Task task : upcomingTasks) {
                task.type = 1;
                taskDao.saveTask(task);
            }


            ArrayList<Task> pastTasks = result.pastTask;

            // Only synced past tasks are deleted, so the lookup below still finds unsynced ones
            // and keeps their local fields.
            taskDao.deleteSyncedType2Tasks();
            for (Task task : pastTasks) {
                task.type = 2;
                Task oldTask = taskDao.getTaskById(task.taskId);
                if (oldTask != null && CommonUtils.isNotEmpty(oldTask.latLng)) {
                    task.latLng = oldTask.latLng;
                    task.syncStatus = oldTask.syncStatus;
                    task.type = oldTask.type;
                    task.status = oldTask.status;
                    task.smsSendStatus = oldTask.smsSendStatus;
                    task.longShotHashValue = oldTask.longShotHashValue;
                    task.shortShotHashValue = oldTask.shortShotHashValue;
                    task.visitDate = oldTask.visitDate;
                } else {
                    // A past task with no stored location is saved with syncStatus 1.
                    task.syncStatus = 1;
                }
                taskDao.saveTask(task);
            }
        }
    }

    public void onEvent(NetworkChecker networkChecker) {

        // Refreshes without a progress indicator whenever isConnected reports true.
        if (networkChecker != null && networkChecker.isConnected()) {
            refreshTasks(false);
        }
    }

    /**
     * Refreshes the tasks when a {@link ValueHolder} event with value 2 or 3 is received.
     */
    public void onEvent(ValueHolder value) {
        if (value != null) {
            Log.d("TaskList", "@@@@@@@@@event " + value.getValue());
            // Values 2 and 3 both refresh with allowOffline true; any other value is only logged.
            if (value.getValue() == 2) {
                refreshTasks(true);
            } else if (value.getValue() == 3) {
                refreshTasks(true);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }
        // Clearing activity makes later loadTasks and refreshTasks calls do nothing until the next
        // attach.
        activity = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // Registering here lets events arrive before onActivityCreated runs.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }
    }
}
