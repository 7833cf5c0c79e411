/*
 * Keeps an adapter's checkedTasks map in step with one row's checkbox. Ticking adds the task's id
 * as a key, and unticking removes it.
 */
package com.cyrenex.stringer.adapters;

import android.widget.CompoundButton;

import com.cyrenex.stringer.service.model.Task;

class TaskCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AssignedTaskAdapter adapter;
    final Task task;
    
    TaskCheckChangeListener(AssignedTaskAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The empty string is only a marker; the adapter checks the key alone.
            adapter.checkedTasks.put(task.taskId, "");
        } else {
            adapter.checkedTasks.remove(task.taskId);
        }
    }
}
