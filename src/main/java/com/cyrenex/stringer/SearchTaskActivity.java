/*
 * Searches stored tasks as the user types in an action-bar search view and lists the matches. A
 * single loader with id 1 queries the task content provider, filtered by the current query on task
 * id, location or pop code. performSearch stores the query and restarts that loader.
 * onLoadFinished then swaps the new cursor into the adapter and switches between the list and the
 * empty view.
 */
package com.cyrenex.stringer;

import android.app.LoaderManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cyrenex.stringer.adapters.TaskCursorAdapter;
import com.cyrenex.stringer.database.contentprovider.DatabaseContract;

public class SearchTaskActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    TaskCursorAdapter searchAdapter;

    private ListView listView;
    private FrameLayout emptyView;
    private String query;
    private boolean searching;

    public SearchTaskActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task);

        getActionBar().setTitle("");

        if (listView == null) {
            listView = (ListView) findViewById(R.id.tasks_list);
        }

        emptyView = (FrameLayout) findViewById(R.id.no_tasks_lay);
        // The list stays hidden behind the empty view until a load returns rows.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        searchAdapter = new TaskCursorAdapter(this);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(searchAdapter);

        // The query is still null here, so the first load applies no selection and lists every
        // task the provider returns.
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_task, menu);

        // Get the SearchView and set the searchable configuration
        final MenuItem searchItem = menu.findItem(R.id.search);
        // Expanded at once so the search field is already open when the screen appears.
        searchItem.expandActionView();

        SearchView sv = (SearchView) searchItem.getActionView();

        sv.setQueryHint("enter areaname/pop code/task id");

        searchItem.setOnActionExpandListener(new SearchMenuListener(this));

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        sv.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        sv.setOnQueryTextListener(new SearchQueryListener(this));

        return true;
    }

    /**
     * Non-empty text becomes the filter and triggers a reload. Empty text triggers a reload with
     * no filter only if a filter was active: clearing "abc" shows all tasks again, but clearing an
     * already empty search does nothing.
     */
    public void performSearch(final String query) {

        if (!TextUtils.isEmpty(query)) {
            this.query = query;
        }

        String queryNullOrEmpty = (TextUtils.isEmpty(query)) ? null : query;

        if ((this.query != null) || (queryNullOrEmpty != null)) {
            this.query = queryNullOrEmpty;
            searching = true;
            getLoaderManager().restartLoader(1, null, this);
            // The adapter receives the same text, or null when the filter was cleared.
            searchAdapter.setSearchText(this.query);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {

        // The same text fills all three LIKE placeholders, wrapped in % signs, so "12" matches any
        // taskId, location or pop_code that contains 12. Passing it as selection arguments keeps
        // the text out of the SQL string.
        String selectStr = TextUtils.isEmpty(query) ? null : "taskId LIKE ?  OR location LIKE ?  OR pop_code LIKE ? ";
        String[] selectArgs = TextUtils.isEmpty(query) ? null
                : new String[]{"%" + query + "%", "%" + query + "%", "%" + query + "%"};

        CursorLoader loader = new CursorLoader(this,
                DatabaseContract.Tasks.CONTENT_URI, null, selectStr, selectArgs, null);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Log.e("SearchActivity", "cursor " + (cursor != null ? cursor.getCount() : 0));

        // A null or empty cursor shows the empty view instead of the list.
        if (cursor != null && cursor.getCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        searchAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
