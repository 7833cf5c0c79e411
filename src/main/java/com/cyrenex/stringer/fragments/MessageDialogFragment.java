/*
 * Builds one of several dialogs chosen by the integer "type" argument and routes button presses
 * back to the host through a DialogActionListener. The listener classes in this package keep a
 * reference to this fragment and read its package-private fields: listener for callbacks, and
 * selectedReason for the reason picker. The host must supply arguments and call setListener before
 * any button is pressed, because the listeners call listener without a null check.
 */
package com.cyrenex.stringer.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrenex.stringer.R;

import java.util.ArrayList;

/**
 * Dialog fragment that builds a message, progress, confirmation, contact or reason dialog
 * depending on the "type" argument.
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * Holds the progress dialog built for type 2 or 9; it stays null for the other types.
     */
    ProgressDialog progressDialog;
    /**
     * Receives the button callbacks. It is set through setListener and read directly by the
     * listener classes in this package.
     */
    DialogActionListener listener;
    int pendingCount = 0, retryCount = 0;
    /**
     * Text of the radio button last checked in the reason picker. ReasonCheckedListener writes it
     * and ReasonSubmitListener passes it on; it is null until a reason is checked.
     */
    String selectedReason;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        // All settings come from the arguments bundle, so the fragment must be created with
        // arguments set. An absent "type" reads as 0, which matches no case and returns a null
        // dialog.
        int type = getArguments().getInt("type");
        String msg = getArguments().getString("msg");
        boolean cancelable = getArguments().getBoolean("cancelable");
        final String taskId = getArguments().getString("tag");

        switch (type) {
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(msg);
                builder.setPositiveButton("OK", new NotifyOkListener(this, taskId));

                // Create the AlertDialog object and return it
                dialog = builder.create();
                // Tapping outside and the back key are both disabled, so the OK button is the only
                // way out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                break;

            case 2:
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(cancelable);

                if (msg != null) {
                    progressDialog.setMessage(msg);
                }

                // With these two calls the user cannot close the spinner; it stays open until it
                // is dismissed in code.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;

            case 3:
                builder = new AlertDialog.Builder(getActivity());
                builder.setPositiveButton(getString(R.string.ok), new AcceptOkListener(this, taskId));
                if (msg != null) {
                    builder.setMessage(msg);
                }
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                break;

            case 9:
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // A determinate bar running from 0 to 100, so progress values set later read as
                // percentages.
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                if (msg != null) {
                    progressDialog.setMessage(msg);
                }

                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;

            case 10:
                builder = new AlertDialog.Builder(getActivity());
                builder.setPositiveButton(getString(R.string.ok), new ConfirmOkListener(this, taskId));
                builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this, taskId));
                if (msg != null) {
                    builder.setMessage(msg);
                }
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // Also blocks cancellation at the fragment level, so only OK or Cancel can close
                // this confirmation.
                setCancelable(false);
                break;

            case 4:
                dialog = new Dialog(getActivity());
                // A plain Dialog with the contact layout; tapping the mail or phone text closes it
                // and hands that text to another app.
                dialog.setContentView(R.layout.dialog_contact);
                TextView mail = dialog.findViewById(R.id.mail);
                // open an email app to send mail to support
                mail.setOnClickListener(new MailClickListener(this, mail));

                // open to phone dialer to dial support
                TextView phone = dialog.findViewById(R.id.phone);
                phone.setOnClickListener(new PhoneClickListener(this, phone));

                dialog.show();
                break;

            case 15:
                final ArrayList<String> reasons = getArguments().getStringArrayList("list");
                View view = LayoutInflater.from(getActivity()).inflate(R
                        .layout.dialog_declined_task_reasons, null);
                final EditText editReason = view.findViewById(R.id.edt_other_reason);
                RadioGroup grp = view.findViewById(R.id.radiogrp_reasons);
                // Adds one radio button per reason, in list order; a null list leaves only the
                // free-text field.
                if (reasons != null) {
                    for (int i = 0; i < reasons.size(); i++) {
                        RadioButton button = new RadioButton(getActivity());
                        button.setText(reasons.get(i));
                        grp.addView(button);
                    }
                }
                grp.setOnCheckedChangeListener(new ReasonCheckedListener(this));

                AlertDialog.Builder reasonDialog = new AlertDialog.Builder(getActivity());
                reasonDialog.setView(view);
                // Cancel needs no action because AlertDialog buttons dismiss the dialog
                // themselves.
                reasonDialog.setPositiveButton(R.string.ok, new ReasonSubmitListener(this, editReason))
                        .setNegativeButton(R.string.cancel, new NoOpClickListener(this));

                dialog = reasonDialog.create();
                break;

        }

        // Null when type is not one of 1, 2, 3, 4, 9, 10 or 15.
        return dialog;

    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public interface DialogActionListener {
        void onConfirm(String taskId);

        void onAccept(String taskId);

        void onDecline(String taskId);

        void onReasonSubmitted(String selectedReason, String otherReason);

        void onNotify(String taskId);
    }

}
