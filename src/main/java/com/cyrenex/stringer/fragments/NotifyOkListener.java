/*
 * Routes the OK button of an error dialog to the listener that the dialog fragment holds.
 */
package com.cyrenex.stringer.fragments;

import android.content.DialogInterface;

/**
 * OK handler of the type 1 dialog. It reports the task id through onNotify without calling dismiss
 * itself.
 */
class NotifyOkListener implements android.content.DialogInterface.OnClickListener {
    final MessageDialogFragment messageDialogFragment;
    final String taskId;

    NotifyOkListener(MessageDialogFragment messageDialogFragment, String taskId) {
        this.messageDialogFragment = messageDialogFragment;
        this.taskId = taskId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // listener is read at click time, so it is whatever setListener last stored on the
        // fragment, usually the activity.
        messageDialogFragment.listener.onNotify(taskId);
    }
}
