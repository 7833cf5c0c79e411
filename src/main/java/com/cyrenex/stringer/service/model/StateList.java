package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class StateList {
  /**
   * Starts as an empty list, so a new StateList never has null states.
   */
  @c(a = "allStates")
  public ArrayList<State> states = new ArrayList<>();
}
