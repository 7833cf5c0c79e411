/*
 * Runnable that builds a new expandable adapter from the fragment's current group titles and child
 * tasks, stores it in the fragment and installs it as the list adapter, replacing any earlier one.
 */
package com.cyrenex.stringer.fragments;

import com.cyrenex.stringer.adapters.TaskExpandableAdapter;

class AdapterSetupTask implements Runnable {

    final TaskListFragment fragment;

    AdapterSetupTask(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.taskAdapter = new TaskExpandableAdapter(fragment.activity, fragment.groupTitles, fragment.childTasks, fragment);
        fragment.setListAdapter(fragment.taskAdapter);
    }
}
