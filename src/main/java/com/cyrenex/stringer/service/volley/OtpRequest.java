/*
 * POST request for registration and OTP calls; the reply becomes a RegistrationResponse with its
 * OTP details and is passed to listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.RegistrationResponse;

import java.util.HashMap;

public class OtpRequest extends JsonRequest<RegistrationResponse> {

  public OtpRequest(String url, Response.Listener<RegistrationResponse> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, RegistrationResponse.class);
  }
}
