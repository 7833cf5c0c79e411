package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.TaskListResponse;

import java.util.HashMap;

/**
 * Binds T to TaskListResponse. The class token passed to the base constructor must match it.
 */
public class TaskListRequest extends JsonRequest<TaskListResponse> {

  public TaskListRequest(String url, q.b_2<TaskListResponse> listener, q.a_2 errorListener,
                         HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, TaskListResponse.class);
  }
}
