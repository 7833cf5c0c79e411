/*
 * Gson model splitting tasks into past, today's and upcoming lists; each starts empty, so an
 * absent key yields no tasks.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskListResponse {
  @SerializedName("pastTask")
  public ArrayList<Task> pastTask = new ArrayList<>();
  @SerializedName("todaysTask")
  public ArrayList<Task> todaysTask = new ArrayList<>();
  @SerializedName("upcommingTask")
  public ArrayList<Task> upcomingTask = new ArrayList<>();
}
