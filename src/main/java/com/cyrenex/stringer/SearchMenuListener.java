/*
 * Action-view listener for the search screen that closes the screen when the search item
 * collapses.
 */
package com.cyrenex.stringer;

import android.view.MenuItem;

class SearchMenuListener implements MenuItem.OnActionExpandListener {
    final SearchTaskActivity activity;


    SearchMenuListener(SearchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Collapsing finishes the activity; expanding does nothing. Both return true.
        activity.finish();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Returning true lets the item expand.
        return true;
    }
}
