/*
 * Closes the contact dialog and opens the dialer with the tapped view's text prefilled as the
 * number.
 */
package com.cyrenex.stringer.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class PhoneClickListener implements View.OnClickListener {
    final MessageDialogFragment messageDialogFragment;
    final TextView phone;

    PhoneClickListener(MessageDialogFragment messageDialogFragment, TextView phone) {
        this.messageDialogFragment = messageDialogFragment;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        messageDialogFragment.dismiss();
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone.getText().toString()));
        messageDialogFragment.startActivity(intent);
    }
}
