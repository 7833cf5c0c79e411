package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.StateList;

import java.util.HashMap;

/**
 * Binds T to StateList by passing StateList.class to the base constructor.
 */
public class StateListRequest extends JsonRequest<StateList> {

  public StateListRequest(String url, q.b_2<StateList> listener, q.a_2 errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, StateList.class);
  }
}
