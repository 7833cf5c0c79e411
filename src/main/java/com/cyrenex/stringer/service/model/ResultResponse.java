package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class ResultResponse {
  @c(a = "msgtype")
  public String msgType;

  /**
   * Starts empty, not null. msgType has no default and starts null.
   */
  @c(a = "val")
  public ArrayList<Task> values = new ArrayList<>();
}
