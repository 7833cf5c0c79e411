/*
 * Gson model whose untyped list takes whatever "taskImageHashNumber" holds; Gson reads JSON
 * numbers there as Double.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskImageHashes {
  @SerializedName("taskImageHashNumber")
  public ArrayList<Object> taskImageHashes = new ArrayList<>();
}
