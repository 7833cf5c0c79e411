package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class DeclineReasonList {
  @c(a = "declineTaskReason")
  public ArrayList<DeclineReason> declineReasons = new ArrayList<>();

  /**
   * A non-static inner class, so creating a DeclineReason needs an enclosing DeclineReasonList
   * instance.
   */
  public class DeclineReason {
    @c(a = "declineReasonID")
    public int declineReasonId;
    @c(a = "declineReasonName")
    public String declineReasonName;
  }
}
