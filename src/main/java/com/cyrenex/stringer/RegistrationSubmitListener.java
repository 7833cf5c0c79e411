/*
 * Validates the registration form when submit is pressed and, once every required field is filled,
 * sends the full registration through a RegistrationResponseCallback. Email, mobile, address,
 * pincode, OTP, state and city are required; full name and profession are sent even when empty. If
 * any required field is empty, a dialog asks the user to fill them.
 */
package com.cyrenex.stringer;

import android.view.View;

import com.cyrenex.stringer.service.request.RegistrationRequest;
import com.cyrenex.stringer.utils.CommonUtils;

class RegistrationSubmitListener implements View.OnClickListener {
    final RegistrationActivity activity;

    RegistrationSubmitListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // State and city count as filled only when a real entry is selected, because the
        // activity's getters return an empty string while the prompt at position 0 is chosen.
        if(CommonUtils.isNotEmpty(this.activity.emailField.getText().toString()) &&
                CommonUtils.isNotEmpty(this.activity.mobileField.getText().toString()) &&
                CommonUtils.isNotEmpty(this.activity.addressField.getText().toString()) &&
                CommonUtils.isNotEmpty(this.activity.pincodeField.getText().toString()) &&
                CommonUtils.isNotEmpty(this.activity.otpField.getText().toString()) &&
                CommonUtils.isNotEmpty(this.activity.getSelectedStateId()) &&
                CommonUtils.isNotEmpty(this.activity.getSelectedCityId()) ) {
            RegistrationRequest registrationRequest = new RegistrationResponseCallback(this);

            // Each checkbox is sent to the server as the string "1" when checked and "0"
            // otherwise.
            int workStatus = this.activity.workStatusCheckBox.isChecked() ? 1 : 0;
            int travelStatus = this.activity.travelStatusCheckBox.isChecked() ? 1 : 0;
            int walletStatus = this.activity.walletStatusCheckBox.isChecked() ? 1 : 0;

            // The progress dialog stays up until the callback's onSuccess or onFailure hides it.
            this.activity.showProgressDialog("Sending registration request to server...", false);

            registrationRequest.registerFull(this.activity.fullNameField.getText().toString(), this.activity.addressField.getText().toString(), this.activity.getSelectedStateId(),
                    this.activity.getSelectedCityId(), this.activity.emailField.getText().toString(), this.activity.mobileField.getText().toString(),
                    this.activity.pincodeField.getText().toString(), this.activity.otpField.getText().toString(), this.activity.professionField.getText().toString(),
                    workStatus + "", travelStatus + "", walletStatus + "");
        }
        else{
            this.activity.showErrorDialog("Please fill the required fields","'");
        }
    }

}
