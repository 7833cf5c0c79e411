/*
 * Gson model of a task's confirm status; taskID is read here as a string, unlike the int field in
 * Task.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

public class TaskStatus {
  @SerializedName("taskID")
  public String taskId;
  @SerializedName("statusConfirm")
  public int statusConfirm;
}
