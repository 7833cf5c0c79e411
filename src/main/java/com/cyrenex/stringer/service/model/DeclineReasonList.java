/*
 * Gson model for the reasons offered when declining a task, read from the "declineTaskReason"
 * array as integer id and name pairs; the list starts empty.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeclineReasonList {
  @SerializedName("declineTaskReason")
  public ArrayList<DeclineReason> declineReasons = new ArrayList<>();

  public class DeclineReason {
    @SerializedName("declineReasonID")
    public int declineReasonId;
    @SerializedName("declineReasonName")
    public String declineReasonName;
  }
}
