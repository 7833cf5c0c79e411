/*
 * Fetches decline reasons: JsonRequest POSTs the map as form parameters and Gson turns the reply
 * into a DeclineReasonList for listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.DeclineReasonList;

import java.util.HashMap;

public class DeclineReasonRequest extends JsonRequest<DeclineReasonList> {

  public DeclineReasonRequest(String url, Response.Listener<DeclineReasonList> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, DeclineReasonList.class);
  }
}
