/*
 * POST request that parses its reply as one Task and gives it to listener; failures reach
 * errorListener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.Task;

import java.util.HashMap;

public class TaskRequest extends JsonRequest<Task> {

  public TaskRequest(String url, Response.Listener<Task> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, Task.class);
  }
}
