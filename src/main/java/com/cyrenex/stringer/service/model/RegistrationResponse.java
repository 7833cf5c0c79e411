package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

public class RegistrationResponse {
  /**
   * Unlike otpDetails below, this starts null, so check it before reading its fields.
   */
  @c(a = "regisDone")
  public OtpDetails registrationDone;
  @c(a = "stringerOTPDetails")
  public OtpDetails otpDetails = new OtpDetails();

  public class OtpDetails {
    @c(a = "stringerOTP")
    public String stringerOtp;
    @c(a = "message")
    public String otpMessage;
  }
}
