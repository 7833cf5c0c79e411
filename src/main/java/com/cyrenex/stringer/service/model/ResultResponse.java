/*
 * Gson model pairing a message-type string with a list of Task objects read from "val".
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultResponse {
  @SerializedName("msgtype")
  public String msgType;

  @SerializedName("val")
  public ArrayList<Task> values = new ArrayList<>();
}
