/*
 * Gson model for registration and OTP replies, where both keys map to the same OtpDetails shape of
 * code and message.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {
  @SerializedName("regisDone")
  public OtpDetails registrationDone;
  @SerializedName("stringerOTPDetails")
  public OtpDetails otpDetails = new OtpDetails();

  public class OtpDetails {
    @SerializedName("stringerOTP")
    public String stringerOtp;
    @SerializedName("message")
    public String otpMessage;
  }
}
