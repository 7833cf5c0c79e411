/*
 * Gson model for a reply carrying a user id under "Uid" and a text message.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
  @SerializedName("Uid")
  public int userId;

  @SerializedName("msg")
  public String message;
}
