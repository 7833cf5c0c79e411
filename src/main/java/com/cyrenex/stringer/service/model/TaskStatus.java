package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

public class TaskStatus {
  /**
   * A String here, while Task.taskId is an int, so convert before comparing them.
   */
  @c(a = "taskID")
  public String taskId;
  @c(a = "statusConfirm")
  public int statusConfirm;
}
