package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class TaskImageHashes {
  /**
   * The element type is Object, so callers must check each entry's type.
   */
  @c(a = "taskImageHashNumber")
  public ArrayList<Object> taskImageHashes = new ArrayList<>();
}
