/*
 * Saves and reads Task rows through the application's content resolver, so every query, insert,
 * update and delete here goes to the tasks content URI. The readers share one pattern: query with
 * a selection, walk the cursor from moveToFirst in a do/while, convert each row with cursorToTask,
 * and close the cursor in finally. Query methods catch exceptions, log them and fall back to an
 * empty list, a blank Task, zero or false; the deletes print the stack trace and return. saveTask
 * chooses insert or update by calling taskExists first, and markUnsyncedAsPending reuses saveTask
 * for each row it rewrites.
 */
package com.cyrenex.stringer.database.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.database.contentprovider.ContentValuesMapper;
import com.cyrenex.stringer.database.contentprovider.DatabaseContract;
import com.cyrenex.stringer.service.model.Task;

import java.util.ArrayList;

/**
 * Task object access class.
 */
public class TaskDaoImpl implements TaskDao {

    @Override
    public void saveTask(Task task) {
        // The values are built before the existence check, so the same ContentValues feed either
        // the insert or the update.
        ContentValues taskValues = ContentValuesMapper.fromTaskRecord(task);

        // A task whose id has no row yet is inserted; saving task 42 twice inserts on the first
        // call and updates the row matching taskId 42 on the second, so repeat saves add no rows.
        if (task != null && !taskExists(task.taskId + "")) {
            StringerApplication.getInstance()
                    .getContentResolver()
                    .insert(DatabaseContract.Tasks.CONTENT_URI, taskValues);
        } else {
            // The update is keyed only on taskId, so every row with that id receives the new
            // values.
            StringerApplication.getInstance()
                    .getContentResolver()
                    .update(DatabaseContract.Tasks.CONTENT_URI,
                            taskValues,
                            "taskId = ?",
                            new String[]{task.taskId + ""});
        }
    }

    @Override
    public Task getTaskById(int taskId) {

        Cursor cursor = null;
        // Starts as a blank Task, so a missing id returns an empty object rather than null, and
        // callers must inspect its fields.
        Task task = new Task();
        try {
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "taskId = ?",
                            new String[]{taskId + ""},
                            null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is converted; any further rows with the same taskId
                // are ignored.
                task = cursorToTask(cursor);
            }
            // The finally block still closes the cursor after this return.
            return task;

        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Reached only when the query threw, which hands back the blank task.
        return task;
    }

    @Override
    public ArrayList<Task> getConfirmedType0Tasks() {

        ArrayList<Task> list = new ArrayList<Task>();
        Cursor cursor = null;

        try {
            // The selection is fixed text, type 0 rows with confirm_status 1, so no arguments are
            // bound.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = 0 AND confirm_status = 1", null, null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {
                // A do/while is needed because moveToFirst has already placed the cursor on the
                // first row; a plain while on moveToNext would skip it.
                do {
                    Task task = cursorToTask(cursor);
                    list.add(task);
                } while (cursor.moveToNext());

            }
        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // An exception partway through the loop keeps the tasks already added, so a partial list
        // can come back.
        return list;
    }

    @Override
    public ArrayList<Task> getTasksOfType2() {

        Cursor cursor = null;
        ArrayList<Task> list = new ArrayList<Task>();

        try {
            // The argument "2" matches every type 2 row, whatever its sync or confirm state.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = ?",
                            new String[]{"2"}, null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    Task task = cursorToTask(cursor);
                    list.add(task);
                } while (cursor.moveToNext());

            }
        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }


    @Override
    public ArrayList<Task> getConfirmedType1Tasks() {

        ArrayList<Task> list = new ArrayList<Task>();
        Cursor cursor = null;

        try {
            // Same shape as the type 0 reader, with type 1 rows that have confirm_status 1.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = 1 AND confirm_status = 1", null, null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Task task = cursorToTask(cursor);
                    list.add(task);
                } while (cursor.moveToNext());

            }
        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    @Override
    public ArrayList<Task> getPendingTasks() {

        ArrayList<Task> list = new ArrayList<Task>();
        Cursor cursor = null;

        try {
            // SQL AND binds tighter than OR, so this reads as (type 0 and confirm_status 0) or
            // (type 1 and confirm_status 0); a type 2 row with confirm_status 0 is left out.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = 0 AND confirm_status = 0 OR type = 1 AND confirm_status = 0", null, null);
            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Task task = cursorToTask(cursor);
                    list.add(task);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    @Override
    public int getPendingCount() {
        Cursor cursor = null;
        int count = 0;

        try {
            // This selection matches the one in getPendingTasks, so the count equals the size of
            // that list.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = 0 AND confirm_status = 0 OR type = 1 AND confirm_status = 0", null, null);
            /** Check whether cursor != null **/
            if (cursor != null) {
                // getCount gives the row total without converting any row, though all columns are
                // still requested because the projection is null.
                count = cursor.getCount();
            }

        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }

    /**
     * Deletes all tasks of type 0 from the database.
     */
    @Override
    public void deleteType0Tasks() {
        try {
            StringerApplication.getInstance()
                    .getContentResolver()
                    .delete(DatabaseContract.Tasks.CONTENT_URI, "type = ?", new String[]{"0"});
        } catch (Exception ex) {
            // A failure is only printed, so the caller gets no sign that nothing was deleted.
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteType1Tasks() {
        try {
            // Confirmed and pending type 1 rows are removed alike.
            StringerApplication.getInstance()
                    .getContentResolver()
                    .delete(DatabaseContract.Tasks.CONTENT_URI, "type = ?", new String[]{"1"});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteSyncedType2Tasks() {
        try {
            // Only synced type 2 rows are removed; rows with Synced_With_Server 0 or -1 stay.
            StringerApplication.getInstance()
                    .getContentResolver()
                    .delete(DatabaseContract.Tasks.CONTENT_URI, "type = 2 AND Synced_With_Server = 1", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteAllTasks() {
        try {
            // A null selection deletes every row in the table.
            StringerApplication.getInstance()
                    .getContentResolver()
                    .delete(DatabaseContract.Tasks.CONTENT_URI, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteInvalidTasks() {
        try {
            // Removes any row lacking latlong and any row already synced, of every type; a
            // confirmed type 0 task with Synced_With_Server 1 is deleted too.
            StringerApplication.getInstance()
                    .getContentResolver()
                    .delete(DatabaseContract.Tasks.CONTENT_URI, "latlong IS NULL  OR Synced_With_Server = 1", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean hasUnsyncedType2Tasks() {
        Cursor cursor = null;
        try {
            // Same selection as getUnsyncedTasks, but only tests whether a first row exists.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = 2 AND Synced_With_Server = 0", null, null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {
                // Returning inside try still runs finally, so the cursor is closed.
                return true;
            }
            return false;
        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Reached only after an exception, so a failed query reports no unsynced tasks.
        return false;
    }

    /**
     * Resets tasks of type 2 with sync status -1 to pending (sync status 0).
     */
    @Override
    public void markUnsyncedAsPending() {
        Cursor cursor = null;
        try {
            // Full rows are read because saveTask writes back every mapped field, not only the
            // sync status.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = 2 AND Synced_With_Server = -1", null, null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Task tempTask = cursorToTask(cursor);
                    tempTask.syncStatus = 0; // Now task is pending
                    // The row exists, so saveTask takes its update path keyed on taskId; each call
                    // runs its own existence query while this cursor is still open.
                    saveTask(tempTask);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    public ArrayList<Task> getUnsyncedTasks() {

        Cursor cursor = null;
        ArrayList<Task> list = new ArrayList<Task>();

        try {
            // Unsynced here means Synced_With_Server 0 only; rows at -1 are left out until
            // markUnsyncedAsPending moves them to 0.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "type = 2 AND Synced_With_Server = 0", null, null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    Task task = cursorToTask(cursor);

                    list.add(task);
                } while (cursor.moveToNext());

            }
        } catch (Exception ex) {
            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Checks if the task exists in the database.
     *
     * @param taskId the id of the task to check.
     */
    public boolean taskExists(String taskId) {

        Cursor cursor = null;
        try {
            // The id arrives as text and is bound as a selection argument, which is why saveTask
            // turns its int id into a string first.
            cursor = StringerApplication.getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.Tasks.CONTENT_URI,
                            null,
                            "taskId = ?",
                            new String[]{taskId},
                            null);

            /** Check whether cursor != null and cursor contains at least one data element**/
            if (cursor != null && cursor.getCount() > 0) {
                // The move has no effect on the result; getCount alone decides it.
                cursor.moveToFirst();
                return true;
            }
        } catch (Exception ex) {

            Log.e("TaskDataImpl", ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Also returned when the query throws, which sends saveTask down its insert path.
        return false;
    }

    @Override
    public Task cursorToTask(Cursor cursor) {
        // Columns are read by fixed position, relying on the order a null projection returns, and
        // index 0 is never read; adding or reordering table columns shifts these indices and puts
        // values into the wrong fields without any error. The cursor must already sit on a row,
        // and its position is not changed here.
        Task task = new Task();

        task.cityName = cursor.getString(3);
        task.imagePath = cursor.getString(9);
        task.taskId = cursor.getInt(1);
        task.cost = cursor.getInt(10);
        task.latLng = cursor.getString(11);
        task.location = cursor.getString(4);
        task.popCode = cursor.getInt(2);
        task.status = cursor.getString(8);
        task.taskEndDate = cursor.getString(6);
        task.taskStartDate = cursor.getString(5);
        task.userId = cursor.getInt(7);
        task.type = cursor.getInt(12);
        task.syncStatus = cursor.getInt(13);
        task.smsSendStatus = cursor.getInt(14);
        task.longShotHashValue = cursor.getString(15);
        task.shortShotHashValue = cursor.getString(16);
        task.confirmStatus = cursor.getInt(17);
        task.latitude = cursor.getString(18);
        task.longitude = cursor.getString(19);
        task.visitDate = cursor.getString(20);

        return task;
    }

}
