package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class TaskListResponse {
  /**
   * All three lists start empty, not null, on a new instance.
   */
  @c(a = "pastTask")
  public ArrayList<Task> pastTask = new ArrayList<>();
  @c(a = "todaysTask")
  public ArrayList<Task> todaysTask = new ArrayList<>();
  @c(a = "upcommingTask")
  public ArrayList<Task> upcomingTask = new ArrayList<>();
}
