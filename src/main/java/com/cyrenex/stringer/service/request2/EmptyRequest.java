package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.EmptyResponse;

import java.util.HashMap;

/**
 * Binds T to EmptyResponse, a type with no fields, by passing its class up.
 */
public class EmptyRequest extends JsonRequest<EmptyResponse> {

  public EmptyRequest(String url, q.b_2<EmptyResponse> listener, q.a_2 errorListener,
    HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, EmptyResponse.class);
  }
}
