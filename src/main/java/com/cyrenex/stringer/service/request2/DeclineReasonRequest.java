package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.DeclineReasonList;

import java.util.HashMap;

/**
 * Binds T to DeclineReasonList. The class token passed up must name that same type.
 */
public class DeclineReasonRequest extends JsonRequest<DeclineReasonList> {

  public DeclineReasonRequest(String url, q.b_2<DeclineReasonList> listener, q.a_2 errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, DeclineReasonList.class);
  }
}
