package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.MessageResponse;

import java.util.HashMap;

/**
 * Binds T to MessageResponse by passing MessageResponse.class to the base constructor.
 */
public class MessageRequest extends JsonRequest<MessageResponse> {

  public MessageRequest(String url, q.b_2<MessageResponse> listener, q.a_2 errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, MessageResponse.class);
  }
}
