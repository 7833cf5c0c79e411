/*
 * Binds task rows from a database cursor, turning each row into a Task through the task DAO. It
 * highlights the current search text inside the task id label, location and pop code. A clicked
 * row opens TaskDetailActivity with that task's id, type and confirm status. An AlphabetIndexer
 * tied to the same cursor answers fast-scroll section queries; swapCursor keeps both in step, and
 * the count and section methods fall back to zero while no cursor is set.
 */
package com.cyrenex.stringer.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyrenex.stringer.R;
import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.TaskDetailActivity;
import com.cyrenex.stringer.service.model.Task;

import java.util.Locale;

public class TaskCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener, SectionIndexer {

    private LayoutInflater inflater;
    private AlphabetIndexer alphabetIndexer;
    private Context context;
    private String searchText;
    private TextAppearanceSpan highlightSpan;

    public TaskCursorAdapter(Context context) {
        super(context, null, 0);
        inflater = LayoutInflater.from(context);
        this.context = context;
        String alphabet = context.getString(R.string.alphabet);
        // The indexer starts with no cursor and indexes column 1. It is given a cursor only
        // through swapCursor.
        alphabetIndexer = new AlphabetIndexer(null, 1, alphabet);

        highlightSpan = new TextAppearanceSpan(context, R.style.searchTextHiglight);
    }

    /**
     * Returns where the search text starts in text, ignoring case in the default locale, or -1
     * when no search text is set or it is not found. For example, with search "ab" and location
     * "Kabul", both are lowercased and the match is at index 1, so characters 1 to 3 get
     * highlighted.
     */
    private int indexOfSearchText(String text) {
        return TextUtils.isEmpty(searchText) ? -1 : text.toLowerCase(Locale.getDefault()).indexOf(searchText.toLowerCase(Locale.getDefault()));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // newView only builds the row and caches its child views in a holder tag. bindView fills
        // them later, so recycled rows skip the findViewById lookups.
        View taskRowView = inflater.inflate(R.layout.task_list_item, parent, false);
        final TaskViewHolder viewHolder = new TaskViewHolder();
        viewHolder.taskDetails = (TextView) taskRowView.findViewById(R.id.taskdetails);
        viewHolder.location = (TextView) taskRowView.findViewById(R.id.tasklocation);
        viewHolder.type = (TextView) taskRowView.findViewById(R.id.tasktype);
        viewHolder.startDate = (TextView) taskRowView.findViewById(R.id.taskstartdate);
        viewHolder.endDate = (TextView) taskRowView.findViewById(R.id.taskenddate);
        viewHolder.type.setVisibility(View.VISIBLE);
        viewHolder.popCode = (TextView) taskRowView.findViewById(R.id.pop_code);
        viewHolder.popCodeLayout = (LinearLayout) taskRowView.findViewById(R.id.popcodelay);
        viewHolder.popCodeLayout.setVisibility(View.VISIBLE);

        taskRowView.setTag(viewHolder);
        return taskRowView;
    }

    @Override
    public void bindView(View taskRowView, Context context, Cursor cursor) {
        TaskViewHolder viewHolder = (TaskViewHolder) taskRowView.getTag();
        // Each bind converts the cursor's current row into a Task through the application's task
        // DAO.
        Task task = StringerApplication.getInstance().getDatabase().getTaskDao().cursorToTask(cursor);
        String location = task.location;
        String taskDetails = "#Task Id:" + task.taskId;
        int type = task.type;
        String popCode = task.popCode + "";
        // Type 0 is shown as today, 1 as upcoming and 2 as past; any other value leaves whatever
        // label the recycled row already held.
        if (type == 0) {
            viewHolder.type.setText("Today");
        } else if (type == 2) {
            viewHolder.type.setText("Past");
        } else if (type == 1) {
            viewHolder.type.setText("Upcoming");
        }
        int taskDetailsIndex = indexOfSearchText(taskDetails);
        int locationIndex = indexOfSearchText(location);
        int popCodeIndex = indexOfSearchText(popCode);

        viewHolder.startDate.setText(task.taskStartDate);
        viewHolder.endDate.setText(task.taskEndDate);

        // Each field gets a plain string when there is no match. Otherwise it gets a
        // SpannableString with the span running from the match start for the length of the search
        // text.
        if (taskDetailsIndex == -1) {
            viewHolder.taskDetails.setText(taskDetails);
        } else {
            SpannableString highlightedText = new SpannableString(taskDetails);
            highlightedText.setSpan(highlightSpan, taskDetailsIndex, taskDetailsIndex + searchText.length(), 0);
            viewHolder.taskDetails.setText(highlightedText);
        }

        if (locationIndex == -1) {
            viewHolder.location.setText(location);
        } else {
            SpannableString highlightedText = new SpannableString(location);
            highlightedText.setSpan(highlightSpan, locationIndex, locationIndex + searchText.length(), 0);
            viewHolder.location.setText(highlightedText);
        }

        if (popCodeIndex == -1) {
            viewHolder.popCode.setText(popCode);
        } else {
            SpannableString highlightedText = new SpannableString(popCode);
            highlightedText.setSpan(highlightSpan, popCodeIndex, popCodeIndex + searchText.length(), 0);
            viewHolder.popCode.setText(highlightedText);
        }
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // The indexer is pointed at the same cursor the base class swaps in, so section lookups
        // match the rows shown.
        alphabetIndexer.setCursor(newCursor);
        return super.swapCursor(newCursor);
    }

    @Override
    public int getCount() {
        return getCursor() == null ? 0 : super.getCount();
    }

    @Override
    public Object[] getSections() {
        return alphabetIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return getCursor() == null ? 0 : alphabetIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return getCursor() == null ? 0 : alphabetIndexer.getSectionForPosition(position);
    }

    private class TaskViewHolder {
        TextView taskDetails;
        TextView location;
        TextView type;
        TextView startDate;
        TextView endDate;
        TextView popCode;
        LinearLayout popCodeLayout;
    }

    /**
     * The new text applies on the next bind; this method does not redraw rows by itself.
     */
    public void setSearchText(String text) {
        this.searchText = text;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shared cursor is moved to the clicked position first, so cursorToTask is given the
        // clicked row.
        getCursor().moveToPosition(position);
        Task task = StringerApplication.getInstance().getDatabase().getTaskDao().cursorToTask(getCursor());
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("TASK_ID", task.taskId);
        intent.putExtra("TASK_TYPE", task.type);
        intent.putExtra("TASK_STATUS", task.confirmStatus);
        context.startActivity(intent);
    }
}
