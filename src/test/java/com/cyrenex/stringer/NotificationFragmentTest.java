/*
 * Drives the notifications tab of Home against the stub server. Each test signs in, opens the tab,
 * ticks rows, presses accept or decline, and answers the confirm and reason dialogs through
 * TestSupport. It then checks the status the server recorded, the local task store and the views.
 * The assertions expect confirm status 1 after an accept and 2 after a decline. openNotifications
 * sets the shared fields home and page, so it must run before any other helper.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static com.cyrenex.stringer.TestSupport.chooseReason;
import static com.cyrenex.stringer.TestSupport.dialog;
import static com.cyrenex.stringer.TestSupport.idle;
import static com.cyrenex.stringer.TestSupport.pressOk;
import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrenex.stringer.database.TaskDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NotificationFragmentTest extends ServerTest {

    private HomeActivity home;
    private View page;

    /** Opens the notifications tab of Home, signed in as asha (pending tasks 101, 102, 104). */
    private void openNotifications() {
        home = TestSupport.signedInHome();
        home.findViewById(R.id.notifications_icon).performClick();
        // Lets the tab switch finish so the notifications fragment has a view before it is looked
        // up.
        idle();
        page = home.getFragmentManager().findFragmentById(R.id.page_notifications).getView();
    }

    /**
     * Reads a row by its child position, so it only sees rows that are laid out. It checks the
     * title before returning the check box, so a change in row order fails here instead of ticking
     * the wrong task.
     */
    private CheckBox rowBox(int row, String title) {
        View view = ((ListView) page.findViewById(android.R.id.list)).getChildAt(row);
        assertEquals(title, ((TextView) view.findViewById(R.id.taskdetails)).getText().toString());
        return view.findViewById(R.id.chk_confirm);
    }

    /**
     * Clicks a view in the notifications page and runs the main looper, so any dialog the click
     * opens is the latest one.
     */
    private void click(int id) {
        page.findViewById(id).performClick();
        idle();
    }

    @Test
    public void acceptTwoThenDeclineTheLastInBulk() {
        openNotifications();
        rowBox(0, "#Task Id:101").performClick();
        rowBox(1, "#Task Id:102").performClick();
        click(R.id.btn_accept);
        assertEquals("Are you sure you want to take up the task?", shadowOf(dialog()).getMessage());
        pressOk();

        TaskDao tasks = app().getDatabase().getTaskDao();
        // The update runs in the background. Polling until one pending task is left means both
        // accepts have been stored locally.
        waitFor(() -> tasks.getPendingCount() == 1);
        assertEquals(1, server.confirmStatusOf(101));
        assertEquals(1, server.confirmStatusOf(102));
        ExpandableListView lists = home.getFragmentManager().findFragmentById(R.id.page_tasks).getView().findViewById(android.R.id.list);
        // The accepted tasks show up in group 0 of the tasks page, which the test expects to hold
        // three children afterwards.
        assertEquals(3, lists.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("1", home.countView.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Only task 104 is left, so select-all ticks just that row; the rowBox call here only
        // asserts that row 0 is now 104.
        click(R.id.select_all_chk);
        rowBox(0, "#Task Id:104");
        click(R.id.btn_decline);
        pressOk();
        // Choosing this option makes the server record decline reason 3, with an empty comment.
        chooseReason("Payment too low", "");
        waitFor(() -> tasks.getPendingCount() == 0);
        assertEquals(2, server.confirmStatusOf(104));
        assertEquals(3, server.declineReasonOf(104));
        assertEquals(2, tasks.getTaskById(104).confirmStatus);
        // Once the list is empty, select-all unticks itself, the empty view shows and the count
        // badge is hidden.
        assertFalse(((CheckBox) page.findViewById(R.id.select_all_chk)).isChecked());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
        assertEquals(View.INVISIBLE, home.countView.getVisibility());
    }

    @Test
    public void nothingCheckedNoReasonOrBareOthersIsRefused() {
        openNotifications();
        click(R.id.btn_accept);
        // With nothing ticked, accept shows a refusal instead of the confirm prompt.
        assertEquals("No Tasks selected", shadowOf(dialog()).getMessage());
        pressOk();

        rowBox(0, "#Task Id:101").performClick();
        click(R.id.btn_decline);
        pressOk();
        // A null choice means no option was picked.
        chooseReason(null, "");
        assertEquals("Its mandatory to select one of the options", shadowOf(dialog()).getMessage());
        pressOk();
        click(R.id.btn_decline);
        pressOk();
        chooseReason("Others", "");
        assertEquals("Please mention the reason", shadowOf(dialog()).getMessage());
        pressOk();
        // None of the refused attempts reached the server, so task 101 still has status 0.
        assertEquals(0, server.confirmStatusOf(101));
    }

    @Test
    public void refusedUpdateKeepsSelectionAndStoredStatus() {
        openNotifications();
        // Task 999 is stored locally as pending but the server does not know it, so the bulk
        // accept of all four tasks fails.
        TestSupport.storeTask(999, 1, 0, "Unknown to the server");
        click(R.id.select_all_chk);
        click(R.id.btn_accept);
        pressOk();

        waitFor(() -> shadowOf(dialog()).getMessage().toString().startsWith("Some error happened"));
        assertEquals(0, server.confirmStatusOf(101));
        // The failure leaves the local store alone: the three pending tasks plus 999 still count
        // as 4, and 101 is not confirmed on the server either.
        assertEquals(4, app().getDatabase().getTaskDao().getPendingCount());
        // The failed batch keeps the user's ticks, so the action can be retried.
        assertTrue(rowBox(0, "#Task Id:101").isChecked());
    }
}
