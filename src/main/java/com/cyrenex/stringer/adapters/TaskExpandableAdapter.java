/*
 * Feeds an expandable task list whose groups are the titles in groupTitles, in list order, and
 * whose children are the tasks stored in childrenByGroup under each title. Child rows show a
 * task's id, location and dates, plus a coloured sync icon for past tasks. Group headers show the
 * title and a count badge styled teal when the group has tasks and grey when it is empty. While
 * the loading flag is set, headers swap the badge for an animated loader. Group and child ids are
 * plain positions.
 */
package com.cyrenex.stringer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrenex.stringer.R;
import com.cyrenex.stringer.fragments.TaskListFragment;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.utils.AnimatedGifImageView;

import java.util.HashMap;
import java.util.List;

public class TaskExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupTitles;
    /**
     * A title missing from this map counts as a group with no children.
     */
    private HashMap<String, List<Task>> childrenByGroup;
    private boolean loading;
    private TaskListFragment callback;
    
    public TaskExpandableAdapter(Context context,
                                 List<String> groupTitles,
                                 HashMap<String, List<Task>> childrenByGroup,
                                 TaskListFragment callback) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childrenByGroup = childrenByGroup;
        this.callback = callback;
    }

    /**
     * Headers read this flag only when they are drawn, so a change shows once the list redraws its
     * groups.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group's title first, then indexes that group's task list by childPosition.
        return (this.childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so children in different groups can share an
        // id.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(this.childrenByGroup.get(groupTitles.get(groupPosition)) != null)
            return this.childrenByGroup.get(groupTitles.get(groupPosition)).size();
        else
            return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final Task task = (Task) getChild(groupPosition, childPosition);
        // A recycled row is reused as is, so each field below is set on every call to replace the
        // previous task's values.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root parameters are not resolved against
            // the list.
            convertView = infalInflater.inflate(R.layout.task_list_item, null);
        }

        TextView taskDetails = (TextView) convertView.findViewById(R.id.taskdetails);
        taskDetails.setText("#Task Id:" + task.taskId);
        TextView location = (TextView) convertView.findViewById(R.id.tasklocation);
        location.setText(task.location);
        TextView startDate = (TextView) convertView.findViewById(R.id.taskstartdate);
        startDate.setText(task.taskStartDate);
        TextView endDate = (TextView) convertView.findViewById(R.id.taskenddate);
        endDate.setText(task.taskEndDate);
        ImageView syncStatus = (ImageView) convertView.findViewById(R.id.task_sync_status);
        // Only type 2 tasks show the sync icon: a syncStatus of -1 gives yellow, 1 gives green,
        // and anything else gives red.
        if (task.type == 2) {
            syncStatus.setVisibility(View.VISIBLE);
            int statusRes;
            if (task.syncStatus == -1) {
                statusRes = R.drawable.ic_sync_yellow;
            } else if (task.syncStatus == 1) {
                statusRes = R.drawable.ic_sync_green;
            } else {
                statusRes = R.drawable.ic_sync_red;
            }

            @SuppressWarnings("deprecation") final int sdk = android.os.Build.VERSION.SDK_INT;

            // Below API 16 only setBackgroundDrawable exists. Below API 21, getDrawable takes no
            // theme; from 21 on, the theme argument is passed as null.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                syncStatus.setBackgroundDrawable(context.getResources().getDrawable(statusRes));
            } else if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                syncStatus.setBackground(context.getResources().getDrawable(statusRes));
            } else {
                syncStatus.setBackground(context.getResources().getDrawable(statusRes, null));
            }
        } else {
            syncStatus.setVisibility(View.GONE);
        }

        TextView dist = (TextView) convertView.findViewById(R.id.distancebetween);
        LinearLayout distLay = (LinearLayout) convertView.findViewById(R.id.distancebetweenlay);
        // The distance section is hidden for every row in this list.
        distLay.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupTitles.get(groupPosition);
    }

    /**
     * The count follows groupTitles, so a title with no map entry still appears as an empty group.
     */
    @Override
    public int getGroupCount() {
        return this.groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group objects are the title strings themselves.
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.task_group, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.tasktype);
        TextView itemCounter = (TextView) convertView.findViewById(R.id.item_counter);
        AnimatedGifImageView animatedGifImageView =
                (AnimatedGifImageView) convertView.findViewById(R.id.animatedGifImageView);

        // The loader is configured on every header bind, whether or not it ends up shown.
        animatedGifImageView.setMaxHeight(75);
        animatedGifImageView.setMaxWidth(75);
        animatedGifImageView.setGifResource(R.raw.loader_teal, AnimatedGifImageView.ScaleType.AS_IS);
        animatedGifImageView.setCustomDp(true);
        @SuppressWarnings("deprecation") final int sdk = android.os.Build.VERSION.SDK_INT;

        // A title with no entry counts as zero children, as in getChildrenCount, so every header
        // gets its own title and badge.
        int count = getChildrenCount(groupPosition);
        // With children, the title turns teal and the badge gets the rectangle background; with
        // none, the grey colour and grey rectangle are used. For example, a group of three tasks
        // gets a teal title and a badge reading 3.
        if(count != 0) {
            lblListHeader.setTextColor(context.getResources().getColor(R.color.teal));
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                itemCounter.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle));
            } else if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                itemCounter.setBackground(context.getResources().getDrawable(R.drawable.rectangle));
            } else {
                itemCounter.setBackground(context.getResources().getDrawable(R.drawable.rectangle, null));
            }
        } else {
            lblListHeader.setTextColor(context.getResources().getColor(R.color.ripple_effect_color));
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                itemCounter.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_grey));
            } else if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                itemCounter.setBackground(context.getResources().getDrawable(R.drawable.rectangle_grey));
            } else {
                itemCounter.setBackground(context.getResources().getDrawable(R.drawable.rectangle_grey, null));
            }
        }

        itemCounter.setVisibility(View.VISIBLE);
        animatedGifImageView.setVisibility(View.GONE);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        itemCounter.setText("" + count);

        // Loading overrides the colours chosen above. The title goes grey, the loader replaces the
        // badge, and the hidden badge text is reset to 0.
        if (this.loading) {
            lblListHeader.setTextColor(context.getResources().getColor(R.color.ripple_effect_color));
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                itemCounter.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_grey));
            } else if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                itemCounter.setBackground(context.getResources().getDrawable(R.drawable.rectangle_grey));
            } else {
                itemCounter.setBackground(context.getResources().getDrawable(R.drawable.rectangle_grey, null));
            }
            animatedGifImageView.setVisibility(View.VISIBLE);
            itemCounter.setVisibility(View.GONE);
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);

            itemCounter.setText("0");
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.refreshlocation);
        // The refresh icon in the header layout is hidden on every header.
        imageView.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the lists do.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
