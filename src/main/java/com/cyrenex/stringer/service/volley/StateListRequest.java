/*
 * Binds StateList to JsonRequest, so a POST to url yields the parsed list of states on listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.StateList;

import java.util.HashMap;

public class StateListRequest extends JsonRequest<StateList> {

  public StateListRequest(String url, Response.Listener<StateList> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, StateList.class);
  }
}
