package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

/**
 * The element type of StateList.states. stateId is 0 and stateName null until set.
 */
public class State {
  @c(a = "stateID")
  public int stateId;
  @c(a = "stateName")
  public String stateName;
}
