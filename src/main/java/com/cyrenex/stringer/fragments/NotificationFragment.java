/*
 * List screen of pending tasks, where the user selects tasks and accepts or declines them. Buttons
 * and the select-all box edit selectedTaskIds. A confirmation reaches onConfirm, and a decline
 * then goes through a reason choice to onReasonSubmitted. submitUpdate sends the comma-joined ids
 * with UpdateCallback, whose success path calls applyUpdate; that saves each task's confirm status
 * and posts value 2 on the default EventBus. onEvent turns values 1 and 2 into refreshList, which
 * rebuilds the adapter on the UI thread. Dialogs are shown by runnables posted to a handler, and
 * they share the progressDialog and alertDialog fields.
 */
package com.cyrenex.stringer.fragments;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrenex.stringer.R;
import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.util.ValueHolder;
import com.cyrenex.stringer.service.model.DeclineReasonList;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.service.model.TaskStatus;
import com.cyrenex.stringer.service.request.TaskStatusRequest;
import com.cyrenex.stringer.utils.CommonUtils;
import com.cyrenex.stringer.utils.UIHandler;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class NotificationFragment extends ListFragment implements MessageDialogFragment.DialogActionListener {

    ListView listView;
    TextView emptyView;

    /**
     * Set in onAttach and cleared in onDetach; refreshList and the dialog runnables depend on it
     * being non-null.
     */
    public Activity activity;

    /**
     * Its onMessage is empty, so it is only used to post the dialog runnables.
     */
    private UIHandler handler;
    /**
     * Set by ProgressDialogTask and closed by dismissProgressDialog; the other dialog runnables
     * close it before they show their own dialog.
     */
    MessageDialogFragment progressDialog;
    MessageDialogFragment alertDialog;
    LinearLayout confirmButtonLayout;
    LinearLayout headerLayout;

    private EventBus eventBus;
    CheckBox selectAllCheckBox;
    com.cyrenex.stringer.adapters.AssignedTaskAdapter adapter;
    /**
     * Keys are the ids of the selected tasks, and only the keys are sent in submitUpdate. The same
     * map is given to each AssignedTaskAdapter, so selections survive a rebuild of the list.
     */
    HashMap<Integer, String> selectedTaskIds;
    /**
     * Maps each decline reason name to its id; it is filled in onConfirm before the choice dialog
     * opens.
     */
    private HashMap<String, Integer> reasonIds;

    public NotificationFragment() {
        reasonIds = new HashMap<>();
        selectedTaskIds = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new UIHandler("BaseActivity") {
            @Override
            public void onMessage(Message msg) {
            }

        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_list, container, false);
        emptyView = (TextView) rootView.findViewById(R.id.empty);
        confirmButtonLayout = (LinearLayout) rootView.findViewById(R.id.lay_confirm_btn);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.lay_header);
        listView = (ListView) rootView.findViewById(android.R.id.list);

        selectAllCheckBox = (CheckBox) rootView.findViewById(R.id.select_all_chk);
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this));
        Button acceptButton = (Button) rootView.findViewById(R.id.btn_accept);
        Button declineButton = (Button) rootView.findViewById(R.id.btn_decline);
        acceptButton.setOnClickListener(new AcceptClickListener(this));
        declineButton.setOnClickListener(new DeclineClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration normally already happened in onAttach; the null check stops the fragment
        // from registering twice.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }

        refreshList();
    }

    public void refreshList() {

        // Before attach, or after detach, the refresh is skipped.
        if (activity != null) {
            activity.runOnUiThread(new RefreshTask(this));
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ValueHolder responseObject) {

        if(responseObject != null) {

            // Value 1 is posted by TaskListCallback after a task sync and value 2 by applyUpdate
            // after a status change; any other value is ignored.
            if(responseObject.getValue() == 1 || responseObject.getValue() == 2) {
                refreshList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("NotificationFragment", "  NotificationFragment OnResume");
    }

    @Override
    public void onNotify(String tag) {

    }

    @Override
    public void onAccept(String tag) {

    }

    @Override
    public void onConfirm(String tag) {

        if (tag.equals("accept_confirmation")) {

            submitUpdate(1, -1, "");

        } else if (tag.equals("decline_confirmation")) {

            SettingsStore settingsStore = StringerApplication.getInstance().getDatabase().getSettingsStore();
            // Reads the reason list as JSON from the setting decline_reason_list. Each reason's
            // name goes both into the dialog items and, with its id, into reasonIds, so a
            // duplicate name keeps its last id.
            DeclineReasonList list = StringerApplication.getInstance().getGson().fromJson(settingsStore.getSetting("decline_reason_list"), DeclineReasonList.class);
            ArrayList<String> items = new ArrayList<>();
            for (DeclineReasonList.DeclineReason tuple : list.declineReasons) {
                reasonIds.put(tuple.declineReasonName, tuple.declineReasonId);
                items.add(tuple.declineReasonName);
            }

            showChoiceDialog("Select a reason", items);
        }
    }

    @Override
    public void onDecline(String tag) {

    }

    @Override
    public void onReasonSubmitted(String item, String remarks) {

        if (CommonUtils.isNotEmpty(item)) {

            // A reason named others, matched without regard to case, needs remarks; any other
            // reason is sent even when remarks are empty.
            if (item.equalsIgnoreCase("others") && CommonUtils.isEmpty(remarks)) {

                showWarningDialog("Please mention the reason", "no_selection");

            } else {
                // The item should be one of the names that onConfirm put into reasonIds, because
                // the looked-up Integer is unboxed into the int parameter.
                submitUpdate(2, reasonIds.get(item), remarks);
            }

        } else {

            showWarningDialog("Its mandatory to select one of the options", "no_selection");
        }
    }

    /**
     * Status 1 is sent by accept with reason -1 and an empty remark, and status 2 by decline with
     * the chosen reason id.
     */
    public void submitUpdate(int status, int reason, String remark) {

        showProgressDialog("Uploading data, please wait.....", false);
        TaskStatusRequest request = new UpdateCallback(this);

        StringBuffer sb = new StringBuffer();
        Iterator iter = selectedTaskIds.entrySet().iterator();
        int count = selectedTaskIds.size();

        // Joins the keys with commas and no trailing comma, because count reaches 1 at the last
        // entry. Keys 3 and 7 give "3,7" or "7,3", since HashMap order is not fixed, and an empty
        // map gives "".
        while (iter.hasNext()) {
            Map.Entry mEntry = (Map.Entry) iter.next();
            System.out.println(mEntry.getKey() + " = " + mEntry.getValue());

            if (count == 1) {
                sb.append(mEntry.getKey());
            } else {
                sb.append(mEntry.getKey() + ",");
            }

            count--;
        }

        request.updateTaskStatus(-1, sb.toString(), status, reason, remark);
    }

    void applyUpdate(TaskStatus status) {

        TaskDao taskDao = StringerApplication.getInstance().getDatabase().getTaskDao();
        // status.taskId is the comma-separated list echoed back; each token must parse as an int
        // and match a stored task.
        StringTokenizer st2 = new StringTokenizer(status.taskId, ",");

        while (st2.hasMoreTokens()) {
            Task task = taskDao.getTaskById(Integer.parseInt(st2.nextToken()));
            task.confirmStatus = status.statusConfirm;

            taskDao.saveTask(task);
        }

        ValueHolder holder = new ValueHolder();
        holder.setValue(2);

        // Posted on the default bus; the eventBus field stays as attach and detach leave it.
        EventBus.getDefault().post(holder);
    }

    public void showInfoDialog(String message, String tag) {
        // Posting means the dialog is shown later on the handler's thread, not before this method
        // returns.
        handler.post(new InfoDialogTask(this, message, tag));
    }

    /**
     * Method to show a warning dialog.
     */
    public void showWarningDialog(String message, String tag) {
        handler.post(new WarningDialogTask(this, message, tag));
    }

    /**
     * Method to show an error dialog.
     */
    public void showErrorDialog(String message, String tag) {
        handler.post(new ErrorDialogTask(this, message, tag));
    }

    /**
     * Method to show a progress dialog.
     */
    public void showProgressDialog(String message, boolean isCancellable) {
        handler.post(new ProgressDialogTask(this, message, isCancellable));
    }

    /**
     * Method to dismiss the created progress dialog.
     */
    final void dismissProgressDialog() {
        // Only dismisses; the field keeps its reference to the closed dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Method to show a choice dialog.
     */
    public void showChoiceDialog(String message, ArrayList<String> items) {
        handler.post(new ChoiceDialogTask(this, message, items));
    }

    @Override
    public void onDetach() {
        // Unregistering here and nulling eventBus lets onAttach register again when the fragment
        // is attached next.
        super.onDetach();

        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }

        activity = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = getActivity();

        if (eventBus == null) {
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending upload's progress dialog is closed on pause; UpdateCallback also dismisses it
        // when the request ends.
        dismissProgressDialog();
    }
}
