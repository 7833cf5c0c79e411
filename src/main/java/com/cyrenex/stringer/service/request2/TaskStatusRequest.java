package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.TaskStatus;

import java.util.HashMap;

/**
 * Binds T to TaskStatus by passing TaskStatus.class to the base constructor.
 */
public class TaskStatusRequest extends JsonRequest<TaskStatus> {

  public TaskStatusRequest(String url, q.b_2<TaskStatus> listener, q.a_2 errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, TaskStatus.class);
  }
}
