/*
 * Click handler that asks each TaskListFragment held by the home screen's fragment manager to
 * reload its tasks through refreshTasks(false). Fragments of any other type are skipped.
 */
package com.cyrenex.stringer;

import android.app.Fragment;
import android.view.View;

import com.cyrenex.stringer.fragments.TaskListFragment;

class RefreshFragmentsClickListener implements View.OnClickListener {
    final HomeActivity activity;


    RefreshFragmentsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof TaskListFragment) {
                ((TaskListFragment) fragment).refreshTasks(false);
            }
        }

    }
}
