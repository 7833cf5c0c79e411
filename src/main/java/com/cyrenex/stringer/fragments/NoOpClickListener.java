/*
 * A click handler that does nothing; it serves the reason picker's Cancel button, where the
 * dialog's own dismissal is the whole effect.
 */
package com.cyrenex.stringer.fragments;

import android.content.DialogInterface;

class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    final MessageDialogFragment messageDialogFragment;

    NoOpClickListener(MessageDialogFragment messageDialogFragment) {
        this.messageDialogFragment = messageDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
