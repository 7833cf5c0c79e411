package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

/**
 * Neither field has a default, so they are 0 and null until set.
 */
public class MessageResponse {
  @c(a = "Uid")
  public int userId;

  @c(a = "msg")
  public String message;
}
