/*
 * Closes the contact dialog and opens an email app addressed to the text shown in the tapped view.
 */
package com.cyrenex.stringer.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class MailClickListener implements View.OnClickListener {
    final MessageDialogFragment messageDialogFragment;
    final TextView mail;

    MailClickListener(MessageDialogFragment messageDialogFragment, TextView mail) {
        this.messageDialogFragment = messageDialogFragment;
        this.mail = mail;
    }

    @Override
    public void onClick(View v) {
        messageDialogFragment.dismiss();
        // EXTRA_EMAIL expects an array of recipients; here it holds the single address shown in
        // the view.
        String[] addresses = {"" + mail.getText().toString()};
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);

        // The intent starts only when some app can handle mailto; otherwise the tap just closes
        // the dialog.
        if (intent.resolveActivity(messageDialogFragment.getActivity().getPackageManager()) != null) {
            messageDialogFragment.startActivity(intent);
        }
    }
}
