/*
 * Checks the settings and task stores through the app's database, with no server. It covers key
 * and value settings, saving and reading tasks, the selection queries, Task's sort order, and the
 * session refresh that resets interrupted uploads and arms the upload alarm. TestSupport helpers
 * sign in and store tasks before each check.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static com.cyrenex.stringer.TestSupport.storeTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The settings and task stores, through StringerApplication and the real content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Keeps the query order, so the list assertions also check ordering.
     */
    private static ArrayList<Integer> ids(ArrayList<Task> tasks) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Task task : tasks) {
            ids.add(task.taskId);
        }
        return ids;
    }

    @Test
    public void settingIsStoredReadBackAndReplaced() {
        SettingsStore settings = app().getDatabase().getSettingsStore();
        settings.putSetting(new StringPair("states_list", "first"));
        // A second put under the same key replaces the value instead of adding a row.
        settings.putSetting(new StringPair("states_list", "second"));

        assertEquals("second", settings.getSetting("states_list"));
        // A missing key reads as an empty string, not null.
        assertEquals("", settings.getSetting("never_stored"));
    }

    @Test
    public void clearAllExceptUserKeepsOnlyUidAndUsername() {
        TestSupport.signedInAs(1, "asha");
        SettingsStore settings = app().getDatabase().getSettingsStore();
        // signedInAs stores the uid, username and login status; clearing keeps the first two and
        // empties the rest.
        settings.clearAllExceptUser();

        assertEquals("1", settings.getSetting("uid"));
        assertEquals("asha", settings.getSetting("username"));
        assertEquals("", settings.getSetting("login_status"));
    }

    @Test
    public void taskIsSavedOnceAndReadBackByColumn() {
        TaskDao dao = app().getDatabase().getTaskDao();
        // storeTask already saved the task once. Saving again after changing fields must update
        // that row, which getTasksOfType2 returning one task confirms.
        Task task = storeTask(7, 2, 1, "MG Road");
        task.latLng = "12.9,77.6";
        task.syncStatus = -1;
        task.longShotHashValue = "abc";
        task.visitDate = "2026-12-15 10:00:00";
        dao.saveTask(task);

        Task stored = dao.getTaskById(7);
        assertEquals("MG Road", stored.location);
        // The pop code 5007 comes from storeTask, not from this test.
        assertEquals(5007, stored.popCode);
        assertEquals("12.9,77.6", stored.latLng);
        assertEquals(-1, stored.syncStatus);
        assertEquals("abc", stored.longShotHashValue);
        assertEquals("2026-12-15 10:00:00", stored.visitDate);
        assertEquals(1, dao.getTasksOfType2().size());
    }

    /** Tasks order by distance, negative distances last; equal ones compare as equal both ways. */
    @Test
    public void tasksSortByDistanceConsistently() {
        ArrayList<Task> tasks = new ArrayList<>();
        // Indices 1 and 4 both hold 5, and indices 0 and 2 are both negative, so each pair must
        // compare as 0. After sorting, the order is 3, 5, 5 and then the two negatives.
        for (int distance : new int[] {-1, 5, -2, 3, 5}) {
            Task task = new Task();
            task.distanceBetween = distance;
            tasks.add(task);
        }
        assertEquals(0, tasks.get(1).compareTo(tasks.get(4)));
        assertEquals(0, tasks.get(0).compareTo(tasks.get(2)));
        java.util.Collections.sort(tasks);
        assertEquals(3, tasks.get(0).distanceBetween);
        assertTrue(tasks.get(3).distanceBetween < 0 && tasks.get(4).distanceBetween < 0);
    }

    @Test
    public void queriesSelectByTypeConfirmAndSyncState() {
        TaskDao dao = app().getDatabase().getTaskDao();
        // Tasks 1 and 2 are pending, 3 and 4 are confirmed of types 0 and 1, 5 is a type 2 task
        // with a location and sync status 0, and 6 is a type 2 task with status 2.
        storeTask(1, 0, 0, "a");
        storeTask(2, 1, 0, "b");
        storeTask(3, 0, 1, "c");
        storeTask(4, 1, 1, "d");
        Task executed = storeTask(5, 2, 1, "e");
        executed.latLng = "1,2";
        executed.syncStatus = 0;
        dao.saveTask(executed);
        storeTask(6, 2, 2, "f");

        assertEquals(2, dao.getPendingCount());
        assertEquals(java.util.Arrays.asList(1, 2), ids(dao.getPendingTasks()));
        assertEquals(java.util.Arrays.asList(3), ids(dao.getConfirmedType0Tasks()));
        assertEquals(java.util.Arrays.asList(4), ids(dao.getConfirmedType1Tasks()));
        assertTrue(dao.hasUnsyncedType2Tasks());

        // Removing invalid tasks drops the pending ones, and task 5 is the only unsynced task
        // left.
        dao.deleteInvalidTasks();
        assertEquals(java.util.Arrays.asList(5), ids(dao.getUnsyncedTasks()));
        assertEquals(0, dao.getPendingCount());
    }

    @Test
    public void sessionRefreshResumesInterruptedUploadsAndArmsTheAlarm() {
        TestSupport.signedInAs(1, "asha");
        Task interrupted = storeTask(9, 2, 1, "x");
        interrupted.latLng = "1,2";
        interrupted.syncStatus = -1;
        app().getDatabase().getTaskDao().saveTask(interrupted);

        // The refresh turns sync status -1 back to 0 and creates the upload alarm's pending
        // intent.
        app().refreshSession(true);

        assertEquals(0, app().getDatabase().getTaskDao().getTaskById(9).syncStatus);
        assertTrue(app().getPendingIntent("com.cyrenex.stringer.service.action.upload") != null);

        // Once the task is synced (status 1), rescheduling leaves no pending intent, because
        // nothing is left to upload.
        interrupted.syncStatus = 1;
        app().getDatabase().getTaskDao().saveTask(interrupted);
        app().scheduleUploadAlarm();
        assertFalse(app().getPendingIntent("com.cyrenex.stringer.service.action.upload") != null);
    }
}
