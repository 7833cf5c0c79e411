/*
 * Routes the OK button of a confirm dialog to the listener that the dialog fragment holds.
 */
package com.cyrenex.stringer.fragments;

import android.content.DialogInterface;

/**
 * OK handler of the type 10 dialog. It dismisses first, then passes the task id to onConfirm.
 */
class ConfirmOkListener implements android.content.DialogInterface.OnClickListener {
    final MessageDialogFragment messageDialogFragment;
    final String taskId;

    ConfirmOkListener(MessageDialogFragment messageDialogFragment, String taskId) {
        this.messageDialogFragment = messageDialogFragment;
        this.taskId = taskId;
    }

    public void onClick(final DialogInterface dialog, int id) {
        // Dismissed before the callback, so the dialog is gone by the time onConfirm acts, for
        // example when it starts LoginActivity and finishes the screen.
        dialog.dismiss();
        // listener is read at click time, so it is whatever setListener last stored on the
        // fragment.
        messageDialogFragment.listener.onConfirm(taskId);
    }
}
