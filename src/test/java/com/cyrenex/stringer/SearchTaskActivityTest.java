/*
 * Tests the task search screen over three stored tasks, with no server. Setup stores the tasks,
 * opens the activity, waits for the cursor adapter's first cursor and finds the SearchView inside
 * the action bar. type sets a query, then waits for a new cursor before checking the row count.
 * Each step therefore depends on the query producing a fresh cursor.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.storeTask;
import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.SearchView;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SearchTaskActivityTest {

    private SearchTaskActivity activity;
    private ListView list;
    private SearchView searchBox;

    /** The search box is the menu item's expanded action view, inside the action bar. */
    private static SearchView searchBoxIn(View view) {
        // Depth-first walk of the view tree that stops at the first SearchView and returns null
        // when there is none.
        SearchView found = view instanceof SearchView ? (SearchView) view : null;
        for (int k = 0; found == null && view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            found = searchBoxIn(((ViewGroup) view).getChildAt(k));
        }
        return found;
    }

    @Before
    public void openSearch() {
        storeTask(11, 0, 1, "Linking Road");
        storeTask(12, 1, 1, "FC Road");
        storeTask(13, 2, 1, "Dadar Circle");
        activity = Robolectric.buildActivity(SearchTaskActivity.class).setup().get();
        list = activity.findViewById(R.id.tasks_list);
        // type compares against the cursor currently shown, so the first cursor must exist before
        // any query is typed.
        waitFor(() -> searchAdapter().getCursor() != null);
        searchBox = searchBoxIn(activity.getWindow().getDecorView());
    }

    private void type(String text, int rows) {
        // The wait is for a different cursor object, not a different count, so a query with the
        // same number of rows still completes once its cursor arrives.
        Cursor shown = searchAdapter().getCursor();
        searchBox.setQuery(text, false);
        waitFor(() -> searchAdapter().getCursor() != shown);
        assertEquals(rows, list.getAdapter().getCount());
    }

    private CursorAdapter searchAdapter() {
        return (CursorAdapter) list.getAdapter();
    }

    private TextView rowText(int id) {
        // A null convert view makes the adapter build a fresh row for position 0.
        return list.getAdapter().getView(0, null, list).findViewById(id);
    }

    @Test
    public void typingFindsTasksByLocationAndPopCodeAndOpensThem() {
        assertTrue(searchBox.isShown());
        assertFalse(searchBox.isIconified());
        assertEquals(3, list.getAdapter().getCount());

        // The match ignores case; the highlight spans characters 0 to 5, the five letters of the
        // matched word at the start of the location.
        type("dadar", 1);
        Spanned location = (Spanned) rowText(R.id.tasklocation).getText();
        TextAppearanceSpan highlight = location.getSpans(0, location.length(), TextAppearanceSpan.class)[0];
        assertEquals(0, location.getSpanStart(highlight));
        assertEquals(5, location.getSpanEnd(highlight));
        // Tapping the row opens the detail screen with the stored id 13 and type 2.
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(13, detail.getIntExtra("TASK_ID", 0));
        assertEquals(2, detail.getIntExtra("TASK_TYPE", -1));

        // storeTask gives task 7 the pop code 5007 (StorageTest), so this query finds task 12 by
        // its pop code, not its location.
        type("5012", 1);
        assertEquals("#Task Id:12", rowText(R.id.taskdetails).getText().toString());

        // With no match the empty layout shows and the list is hidden.
        type("zzz", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_tasks_lay).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void clearingTheTextListsAllAndClosingTheBoxEndsTheScreen() {
        // Two of the three locations contain the word; clearing the text afterwards lists all
        // three again.
        type("road", 2);
        type("", 3);
        assertEquals(View.VISIBLE, list.getVisibility());

        ArrayList<View> collapse = new ArrayList<>();
        // The collapse button is found by its content description; collapsing the search action
        // finishes the screen.
        activity.getWindow().getDecorView().findViewsWithText(collapse, "Collapse", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        collapse.get(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
