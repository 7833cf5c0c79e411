package com.cyrenex.stringer;

import android.view.MenuItem;

/**
 * Menu callbacks for SearchTaskActivity.
 */
class SearchMenuListener implements android.support.v4.view.u.e {
    final SearchTaskActivity activity;


    SearchMenuListener(SearchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean b(MenuItem menuItem) {
        // b finishes the activity; a does nothing. Both return true.
        activity.finish();
        return true;
    }

    @Override
    public boolean a(MenuItem menuItem) {
        return true;
    }
}
