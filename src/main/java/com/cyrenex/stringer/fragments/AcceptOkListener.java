/*
 * Routes the OK button of an accept dialog to the listener that the dialog fragment holds.
 */
package com.cyrenex.stringer.fragments;

import android.content.DialogInterface;

/**
 * OK handler of the type 3 dialog. It dismisses first, then reports the task id through onAccept.
 */
class AcceptOkListener implements android.content.DialogInterface.OnClickListener {
    final MessageDialogFragment messageDialogFragment;
    final String taskId;

    AcceptOkListener(MessageDialogFragment messageDialogFragment, String taskId) {
        this.messageDialogFragment = messageDialogFragment;
        this.taskId = taskId;
    }

    public void onClick(final DialogInterface dialog, int id) {
        // Dismissed before the callback, so the dialog is gone by the time onAccept acts, for
        // example if it shows another dialog.
        dialog.dismiss();
        // listener is read at click time, so it is whatever setListener last stored on the
        // fragment.
        messageDialogFragment.listener.onAccept(taskId);
    }
}
