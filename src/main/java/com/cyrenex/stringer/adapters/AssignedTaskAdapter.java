/*
 * Shows assigned tasks as list rows, each with its id, location, cost, dates and a confirm
 * checkbox. The checked state lives in checkedTasks, a map keyed by task id that the caller passes
 * in. This adapter and its TaskCheckChangeListener instances update that map in place, so the
 * caller sees which tasks were ticked. Each row's checkbox is set from the map every time the row
 * is drawn.
 */
package com.cyrenex.stringer.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrenex.stringer.R;
import com.cyrenex.stringer.service.model.Task;

import java.util.ArrayList;
import java.util.HashMap;

public class AssignedTaskAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {

    private Activity activity;
    private ArrayList<Task> tasks;
    /**
     * Only the keys matter; TaskCheckChangeListener stores an empty string as each value.
     */
    public HashMap<Integer, String> checkedTasks;

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    public AssignedTaskAdapter(Activity activity, ArrayList<Task> tasks,
                               HashMap<Integer, String> checkedTasks) {
        // Rows come from getView below, which inflates its own layout, not the -1 id given here.
        super(activity, -1, tasks);
        this.activity = activity;
        this.tasks = tasks;
        this.checkedTasks = checkedTasks;
    }

    @Override
    public int getCount() {
        return tasks != null ? tasks.size() : 0;
    }

    public Task getTask(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater taskInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Task task = tasks.get(position);
        View taskRowView = taskInflater.inflate(R.layout.assignedtask_list_item, parent, false);
        TextView taskDetails = (TextView) taskRowView.findViewById(R.id.taskdetails);
        taskDetails.setText("#Task Id:" + task.taskId);
        TextView location = (TextView) taskRowView.findViewById(R.id.tasklocation);
        location.setText(task.location);
        TextView cost = (TextView) taskRowView.findViewById(R.id.taskcost);
        cost.setText("" + task.cost);
        TextView startDate = (TextView) taskRowView.findViewById(R.id.taskstartdate);
        startDate.setText(task.taskStartDate);
        TextView endDate = (TextView) taskRowView.findViewById(R.id.taskenddate);
        endDate.setText(task.taskEndDate);

        CheckBox checkBox = (CheckBox) taskRowView.findViewById(R.id.chk_confirm);
        // The listener is attached before the box is set, so setChecked runs it. It writes back
        // the same state the map already holds, which leaves the map unchanged.
        checkBox.setOnCheckedChangeListener(new TaskCheckChangeListener(this, task));
        if (checkedTasks.containsKey(task.taskId)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return taskRowView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
