/*
 * Checked-change listener for the select-all box: it adds or removes the id of every pending task
 * in the fragment's selection map, then rebuilds the list so each row's check state follows the
 * map.
 */
package com.cyrenex.stringer.fragments;

import android.widget.CompoundButton;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.model.Task;

import java.util.ArrayList;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationFragment fragment;

    SelectAllListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        ArrayList<Task> tasks = StringerApplication.getInstance().getDatabase().getTaskDao().getPendingTasks();

        if (tasks != null) {
            for (Task tmp : tasks) {
                if (isChecked) {
                    // Only the key matters; the value stored is an empty string.
                    fragment.selectedTaskIds.put(tmp.taskId, "");
                } else {
                    // Unchecking removes only ids that are still pending, so ids of tasks that are
                    // no longer pending stay in the map.
                    fragment.selectedTaskIds.remove(tmp.taskId);
                }
            }
            // Runs only when the pending list was loaded; with null the selection is left
            // unchanged and nothing is redrawn.
            fragment.refreshList();
        }
    }
}
