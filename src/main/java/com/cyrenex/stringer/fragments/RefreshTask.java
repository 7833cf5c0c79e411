package com.cyrenex.stringer.fragments;

import android.view.View;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.adapters.AssignedTaskAdapter;
import com.cyrenex.stringer.service.model.Task;

import java.util.ArrayList;

/**
 * Runnable run on the UI thread that reloads pending tasks from the database, installs a fresh
 * AssignedTaskAdapter bound to the shared selection map, and switches between the list view and
 * the empty view.
 */
class RefreshTask implements Runnable {

    final NotificationFragment fragment;

    RefreshTask(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        ArrayList<Task> tasks = StringerApplication.getInstance().getDatabase().getTaskDao().getPendingTasks();

        // A null result leaves the current adapter and views untouched.
        if (tasks != null) {
            fragment.adapter = new AssignedTaskAdapter(fragment.activity, tasks, fragment.selectedTaskIds);

            fragment.setListAdapter(fragment.adapter);

            if (fragment.listView != null) {
                // The adapter also handles item clicks, which is where it can change the selection
                // it shares with the fragment.
                fragment.listView.setOnItemClickListener(fragment.adapter);

                if (fragment.emptyView != null) {
                    // With at least one task the header and the accept and decline buttons are
                    // shown; with zero tasks only the empty text is visible.
                    if (tasks.size() > 0) {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.confirmButtonLayout.setVisibility(View.VISIBLE);
                        fragment.headerLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.confirmButtonLayout.setVisibility(View.GONE);
                        fragment.headerLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.confirmButtonLayout.setVisibility(View.GONE);
                    fragment.headerLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
