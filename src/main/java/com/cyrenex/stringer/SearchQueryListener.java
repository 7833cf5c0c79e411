package com.cyrenex.stringer;

import android.widget.SearchView;

/**
 * SearchView callbacks for SearchTaskActivity.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchTaskActivity activity;


    SearchQueryListener(SearchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing; every change to the text searches. Both return false.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.performSearch(newText);
        return false;
    }
}
