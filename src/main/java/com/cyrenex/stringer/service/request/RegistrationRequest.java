/*
 * Two-step sign-up: requestOtp posts the contact details to the OTP URL, then registerFull posts
 * them again with the OTP and profile answers to the completion URL. Both go through OtpRequest
 * and the same inherited listeners, so one onSuccess receives the replies of both steps and must
 * know which step it is waiting on.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.RegistrationResponse;
import com.cyrenex.stringer.service.volley.OtpRequest;

import java.util.HashMap;

public abstract class RegistrationRequest extends ApiRequest<RegistrationResponse> {

    /**
     * First step: sends name as fName, state and city as stateName and cityName, and pin as
     * pinCode, with email and mobile under their own names.
     */
    public void requestOtp(String name, String address, String state, String city, String email,
                         String mobile, String pin) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        params.put("fName", name);
        params.put("address", address);
        params.put("stateName", state);
        params.put("cityName", city);
        params.put("pinCode", pin);
        params.put("email", email);
        params.put("mobile", mobile);
        StringerApplication.addRequest(new OtpRequest(ServerUrls.otpUrl(),
                responseListener, errorListener, params));
    }


    /**
     * Second step: repeats every field from requestOtp, adds the OTP as verifyOTP along with the
     * profile answers, and posts to the completion endpoint. Both steps use OtpRequest, so both
     * replies are RegistrationResponse.
     */
    public void registerFull(String name, String address, String state, String city, String email,
                             String mobile, String pin, String otp, String profession, String
            workPerDay, String travel, String wallet) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        params.put("fName", name);
        params.put("address", address);
        params.put("stateName", state);
        params.put("cityName", city);
        params.put("pinCode", pin);
        params.put("email", email);
        params.put("mobile", mobile);
        // Fields from here on exist only in the second step.
        params.put("verifyOTP", otp);
        params.put("profession", profession);
        // workPerDay is sent under the key workDay.
        params.put("workDay", workPerDay);
        params.put("travelStatus", travel);
        params.put("walletStatus", wallet);
        StringerApplication.addRequest(new OtpRequest(ServerUrls.registrationDoneUrl(),
                responseListener, errorListener, params));
    }

}
