/*
 * Tests the task detail screen against the stub server. It opens tasks the way a tap on a stored
 * row does, then accepts and starts a task, declines with reasons, and fills in a stored task that
 * lacks an image. open reads the task from the local store, so a sign-in step that stores tasks,
 * or storeTask, must run first. The server records the confirm status and decline reason that the
 * assertions check.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.cyrenex.stringer.service.model.Task;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskDetailActivityTest extends ServerTest {

    /** Opens the task as a tap on its stored row does (TaskCursorAdapter). */
    private TaskDetailActivity open(int taskId) {
        // Type and confirm status are copied from the stored row into the intent extras.
        Task task = app().getDatabase().getTaskDao().getTaskById(taskId);
        Intent intent = new Intent(app(), TaskDetailActivity.class)
                .putExtra("TASK_ID", taskId).putExtra("TASK_TYPE", task.type).putExtra("TASK_STATUS", task.confirmStatus);
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    private static String text(TaskDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptPendingTaskThenStartItFromTodaysTasks() {
        HomeActivity home = TestSupport.signedInHome();
        TaskDetailActivity detail = open(101);
        assertEquals("Linking Road, Bandra West", text(detail, R.id.location));
        assertEquals(app().getDatabase().getTaskDao().getTaskById(101).taskEndDate, text(detail, R.id.taskenddate));
        // Pop code and cost are joined with a space so one assertion checks both.
        assertEquals("4101 250", text(detail, R.id.popcode) + " " + text(detail, R.id.cost));
        ImageView loader = detail.findViewById(R.id.animatedGifImageView);
        // The loader image has a drawable but is hidden once the details are shown.
        assertNotNull(loader.getDrawable());
        assertEquals(View.GONE, loader.getVisibility());
        ImageView banner = detail.findViewById(R.id.bannerpic);
        // The banner loads in the background and ends as a TransitionDrawable whose layer 1 holds
        // the loaded bitmap. The bitmap is screen width by half the screen width; for example, a
        // 480 pixel screen gives 480x240.
        waitFor(() -> banner.getDrawable() instanceof TransitionDrawable);
        Bitmap image = ((GlideBitmapDrawable) ((TransitionDrawable) banner.getDrawable()).getDrawable(1)).getBitmap();
        assertEquals(app().getScreenWidth() + "x" + app().getScreenWidth() / 2, image.getWidth() + "x" + image.getHeight());

        detail.findViewById(R.id.btn_accept).performClick();
        idle();
        assertEquals("Are you sure you want to take up the task?", shadowOf(dialog()).getMessage());
        pressOk();
        // The screen finishes itself once the server has taken the accept.
        waitFor(detail::isFinishing);
        assertEquals(1, server.confirmStatusOf(101));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ExpandableListView lists = home.getFragmentManager().findFragmentById(R.id.page_tasks).getView().findViewById(android.R.id.list);
        // Expanding group 0 gives its first child a flat position to click.
        lists.expandGroup(0);
        assertEquals(101, ((Task) lists.getExpandableListAdapter().getChild(0, 0)).taskId);
        lists.performItemClick(null, lists.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // Builds the next detail screen from the intent Home started, so it opens as a confirmed
        // task.
        TaskDetailActivity accepted = Robolectric.buildActivity(TaskDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // For an accepted task, the execute button opens the banner upload screen for the same
        // task id.
        accepted.findViewById(R.id.execute_btn).performClick();
        Intent upload = shadowOf(accepted).getNextStartedActivity();
        assertEquals(BannerUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(101, upload.getIntExtra("TASK_ID", 0));
        shadowOf(accepted).clickMenuItem(android.R.id.home);
        assertTrue(accepted.isFinishing());
    }

    @Test
    public void declineNeedsAReasonAndACommentForOthers() {
        TestSupport.signedInHome();
        TaskDetailActivity detail = open(102);
        View decline = detail.findViewById(R.id.btn_decline);
        decline.performClick();
        idle();
        pressOk();
        // A null choice is refused, and so is "Others" with an empty comment; neither reaches the
        // server.
        chooseReason(null, "");
        assertEquals("Its mandatory to select one of the options", shadowOf(dialog()).getMessage());
        pressOk();
        decline.performClick();
        idle();
        pressOk();
        chooseReason("Others", "");
        assertEquals("Please mention the reason", shadowOf(dialog()).getMessage());
        pressOk();
        assertEquals(0, server.confirmStatusOf(102));

        decline.performClick();
        idle();
        pressOk();
        // With a comment, "Others" goes through and the server records decline reason 5.
        chooseReason("Others", "Festival week");
        waitFor(detail::isFinishing);
        assertEquals(2, server.confirmStatusOf(102));
        assertEquals(5, server.declineReasonOf(102));
        assertEquals(2, app().getDatabase().getTaskDao().getTaskById(102).confirmStatus);
    }

    @Test
    public void storedTaskWithoutImageIsFetchedAndMergedOrShownAsStoredOnFailure() {
        TestSupport.signedInAs(1, "asha");
        // Stores task 105 locally with type 1, status 1 and no image. Opening it fetches the task
        // from the server and merges the result: the location and image path are replaced, while
        // the type and status stay as stored.
        TestSupport.storeTask(105, 1, 1, "Old address");
        TaskDetailActivity upcoming = open(105);
        waitFor(() -> text(upcoming, R.id.location).equals("Sitabuldi Main Road"));
        Task merged = app().getDatabase().getTaskDao().getTaskById(105);
        assertEquals(1, merged.type);
        assertEquals(1, merged.confirmStatus);
        assertEquals("https://server.example/stringer_demo/images/task105.png", merged.imagePath);
        // An upcoming (type 1) task does not show the execute button.
        assertEquals(View.GONE, upcoming.findViewById(R.id.execute_btn).getVisibility());

        // The server does not know task 999, so the fetch fails with a toast. The screen then
        // falls back to the stored row, with the loader hidden and the confirm buttons shown
        // because the status is 0.
        TestSupport.storeTask(999, 0, 0, "Unknown to the server");
        TaskDetailActivity unknown = open(999);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unknown to the server", text(unknown, R.id.location));
        assertEquals(View.GONE, unknown.findViewById(R.id.animatedGifImageView).getVisibility());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.lay_confirm_btn).getVisibility());
    }
}
