/*
 * Handles the server's reply to an OTP request from the registration screen: on success it
 * compares the returned OTP message, ignoring case, and shows one of two dialogs, and on failure
 * it shows the error as a toast. Both paths end by hiding the activity's progress dialog.
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.service.model.RegistrationResponse;
import com.cyrenex.stringer.service.request.RegistrationRequest;

class OtpVerifyCallback extends RegistrationRequest {

    final RegistrationOtpClickListener otpListener;

    OtpVerifyCallback(RegistrationOtpClickListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onSuccess(RegistrationResponse response, boolean fromCache) {
        // Any other message shows no dialog and only hides the progress dialog.
        if (response.otpDetails.otpMessage.equalsIgnoreCase("Sucess")) {
            this.otpListener.activity.showErrorDialog("Please enter the OTP received by email or on mobile in verifyOTP field", "");
        } else if (response.otpDetails.otpMessage.equalsIgnoreCase("Already Stringer")) {
            this.otpListener.activity.showErrorDialog("You are already a registered user, try signing in", "");
        }

        this.otpListener.activity.hideProgressDialog();
    }

    @Override
    public void onFailure(int status, int failReason, String errorMessage) {
        Toast.makeText(otpListener.activity, errorMessage, Toast.LENGTH_LONG).show();
        otpListener.activity.hideProgressDialog();
    }
}
