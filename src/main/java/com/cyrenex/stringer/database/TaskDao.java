/*
 * Declares task persistence: saving, lookup by id, reads filtered by type and confirm or sync
 * state, a pending count, bulk deletes and cursor-to-Task conversion.
 */
package com.cyrenex.stringer.database;

import android.database.Cursor;

import com.cyrenex.stringer.service.model.Task;

import java.util.ArrayList;

public interface TaskDao {

    Task cursorToTask(Cursor cursor);

    void saveTask(Task record);

    ArrayList<Task> getTasksOfType2();

    Task getTaskById(int taskId);

    ArrayList<Task> getConfirmedType1Tasks();

    ArrayList<Task> getConfirmedType0Tasks();

    ArrayList<Task> getPendingTasks();

    int getPendingCount();

    void deleteType0Tasks();

    void deleteType1Tasks();

    void deleteAllTasks();

    void deleteSyncedType2Tasks();

    boolean hasUnsyncedType2Tasks();

    void markUnsyncedAsPending();

    void deleteInvalidTasks();

    ArrayList<Task> getUnsyncedTasks();
}
