/*
 * POST request whose reply is read as a TaskStatus, a string task id with its confirm code, for
 * listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.TaskStatus;

import java.util.HashMap;

public class TaskStatusRequest extends JsonRequest<TaskStatus> {

  public TaskStatusRequest(String url, Response.Listener<TaskStatus> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, TaskStatus.class);
  }
}
