/*
 * Runnable that switches TaskListFragment's task adapter into its loading state and redraws it,
 * doing nothing while no adapter exists yet.
 */
package com.cyrenex.stringer.fragments;

class AdapterRefreshTask implements Runnable {

    final TaskListFragment fragment;

    AdapterRefreshTask(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (fragment.taskAdapter != null) {
            fragment.taskAdapter.setLoading(true);
            fragment.taskAdapter.notifyDataSetChanged();
        }
    }
}
