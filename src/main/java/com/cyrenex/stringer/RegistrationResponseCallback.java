/*
 * Handles the reply to a full registration sent by RegistrationSubmitListener. A success message
 * shows a thank-you dialog whose second argument equals RegistrationActivity's successMessage. Any
 * other server message is shown as it arrives, and a failure is shown as a toast; each path then
 * hides the progress dialog.
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.service.model.RegistrationResponse;
import com.cyrenex.stringer.service.request.RegistrationRequest;

class RegistrationResponseCallback extends RegistrationRequest {
    final RegistrationSubmitListener submitListener;

    RegistrationResponseCallback(RegistrationSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(RegistrationResponse response,
                                       boolean fromCache) {

        // The match ignores case, so any casing of the same text counts as success.
        if (response.registrationDone.otpMessage.equalsIgnoreCase("Registration Sucess")) {
            submitListener.activity.showErrorDialog("Thank you for registering as a Stringer.Your application will be reviewed and we shall revert shortly.\nAfter your appication has been approved, you would be able to use our app and recieve tasks. \n\nThank You \nTeam Acme Field Services", "Registration Sucess");
        } else {
            // The server's own text becomes the dialog message, with an empty second argument.
            this.submitListener.activity.showErrorDialog(response.registrationDone.otpMessage, "");
        }

        submitListener.activity.hideProgressDialog();
    }

    @Override
    public void onFailure(int status, int failReason, String errorMessage) {
        Toast.makeText(submitListener.activity, errorMessage, Toast.LENGTH_LONG).show();
        submitListener.activity.hideProgressDialog();
    }
}
