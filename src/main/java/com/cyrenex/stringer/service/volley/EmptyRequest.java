/*
 * For calls whose reply content goes unused; the body is still parsed by Gson, so a JSON syntax
 * error reaches errorListener rather than listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.EmptyResponse;

import java.util.HashMap;

public class EmptyRequest extends JsonRequest<EmptyResponse> {

  public EmptyRequest(String url, Response.Listener<EmptyResponse> listener, Response.ErrorListener errorListener,
    HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, EmptyResponse.class);
  }
}
