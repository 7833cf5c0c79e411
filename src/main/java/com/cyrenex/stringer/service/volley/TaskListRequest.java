/*
 * Requests the task lists; Gson splits the reply into past, today's and upcoming Task lists inside
 * TaskListResponse for listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.TaskListResponse;

import java.util.HashMap;

public class TaskListRequest extends JsonRequest<TaskListResponse> {

  public TaskListRequest(String url, Response.Listener<TaskListResponse> listener, Response.ErrorListener errorListener,
                         HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, TaskListResponse.class);
  }
}
