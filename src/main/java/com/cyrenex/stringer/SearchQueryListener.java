package com.cyrenex.stringer;

import android.support.v7.widget.SearchView;

/**
 * SearchView callbacks for SearchTaskActivity.
 */
class SearchQueryListener implements SearchView.c {
    final SearchTaskActivity activity;


    SearchQueryListener(SearchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(String query) {
        // a does nothing. b searches on every change to the text. Both return false.
        return false;
    }

    @Override
    public boolean b(String newText) {
        activity.performSearch(newText);
        return false;
    }
}
