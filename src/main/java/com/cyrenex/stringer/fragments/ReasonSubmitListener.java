/*
 * On OK, sends the checked reason and the free-text entry to the fragment's listener.
 */
package com.cyrenex.stringer.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class ReasonSubmitListener implements android.content.DialogInterface.OnClickListener {

    final MessageDialogFragment fragment;
    final EditText editReason;

    ReasonSubmitListener(MessageDialogFragment fragment, EditText editReason) {
        this.fragment = fragment;
        this.editReason = editReason;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // selectedReason is null when no radio button was checked; the text field content is
        // passed even when empty.
        fragment.listener.onReasonSubmitted(fragment.selectedReason, editReason.getText().toString());
    }
}
