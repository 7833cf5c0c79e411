/*
 * Handles the register button tap. When both the email and mobile fields hold text, it shows a
 * progress dialog and asks for an OTP through an OtpVerifyCallback built around this listener,
 * passing every form value. Otherwise it flags the email field and shows an error dialog, and
 * nothing is sent.
 */
package com.cyrenex.stringer;

import android.view.View;

import com.cyrenex.stringer.service.request.RegistrationRequest;
import com.cyrenex.stringer.utils.CommonUtils;

class RegistrationOtpClickListener implements View.OnClickListener {

    final RegistrationActivity activity;

    RegistrationOtpClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View registerBtn) {
        // Only email and mobile are checked here; name, address, state, city and pincode are sent
        // as they stand, even when empty.
        if (CommonUtils.isNotEmpty(activity.emailField.getText().toString())
                && CommonUtils.isNotEmpty(activity.mobileField.getText().toString())) {
            RegistrationRequest registrationRequest = new OtpVerifyCallback(this);
            activity.showProgressDialog("Sending OTP request to server...", false);
            registrationRequest.requestOtp(activity.fullNameField.getText().toString(),
                    activity.addressField.getText().toString(),
                    activity.getSelectedStateId(), activity.getSelectedCityId(),
                    activity.emailField.getText().toString(),
                    activity.mobileField.getText().toString(),
                    activity.pincodeField.getText().toString());
        } else {
            activity.emailField.setError("Please fill Email Id and Mobile No for Verification");
            activity.showErrorDialog("Please fill Email Id and Mobile No for Verification", "'");
        }
    }
}
