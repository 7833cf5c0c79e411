/*
 * POST request whose reply Gson maps into MessageResponse, a user id plus a message, delivered to
 * listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.MessageResponse;

import java.util.HashMap;

public class MessageRequest extends JsonRequest<MessageResponse> {

  public MessageRequest(String url, Response.Listener<MessageResponse> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, MessageResponse.class);
  }
}
