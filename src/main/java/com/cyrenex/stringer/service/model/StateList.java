/*
 * Gson model for the "allStates" reply; the list starts empty, so a missing key gives no states.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StateList {
  @SerializedName("allStates")
  public ArrayList<State> states = new ArrayList<>();
}
