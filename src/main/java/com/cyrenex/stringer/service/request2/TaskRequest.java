package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.Task;

import java.util.HashMap;

/**
 * Binds T to Task by passing Task.class to the base constructor.
 */
public class TaskRequest extends JsonRequest<Task> {

  public TaskRequest(String url, q.b_2<Task> listener, q.a_2 errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, Task.class);
  }
}
