/*
 * One state entry, an integer id and a name, used as the element of StateList.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

public class State {
  @SerializedName("stateID")
  public int stateId;
  @SerializedName("stateName")
  public String stateName;
}
