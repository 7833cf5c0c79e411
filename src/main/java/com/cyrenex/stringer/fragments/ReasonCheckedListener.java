/*
 * Stores the text of the checked radio button in the fragment's selectedReason so it can be
 * submitted later.
 */
package com.cyrenex.stringer.fragments;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class ReasonCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MessageDialogFragment messageDialogFragment;

    ReasonCheckedListener(MessageDialogFragment messageDialogFragment) {
        this.messageDialogFragment = messageDialogFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int selectedId) {
        //Finding selected radio button
        int childCount = group.getChildCount();
        // Every child must be a RadioButton or the cast throws. If no child id matches, as when
        // the check is cleared, selectedReason keeps its previous value.
        for (int x = 0; x < childCount; x++) {
            RadioButton btn = (RadioButton) group.getChildAt(x);
            if (btn.getId() == selectedId) {
                messageDialogFragment.selectedReason = btn.getText().toString();
            }
        }
    }
}
