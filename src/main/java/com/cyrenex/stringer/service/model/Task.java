package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

/**
 * Implements raw Comparable, so compareTo takes Object. Dates and coordinates are kept as strings.
 */
public class Task implements Comparable {
  @c(a = "taskID")
  public int taskId;
  @c(a = "taskStartDate")
  public String taskStartDate;
  @c(a = "taskEndDate")
  public String taskEndDate;
  @c(a = "Uid")
  public int userId;
  @c(a = "Status")
  public String status;
  @c(a = "confirmStatus")
  public int confirmStatus;
  @c(a = "imagePath")
  public String imagePath;
  @c(a = "cost")
  public int cost;
  @c(a = "LATLNG")
  public String latLng;
  @c(a = "type")
  public int type;
  @c(a = "sync_status")
  public int syncStatus;
  @c(a = "sms_send_status")
  public int smsSendStatus;
  @c(a = "long_shot_hash_value")
  public String longShotHashValue;
  @c(a = "short_shot_hash_value")
  public String shortShotHashValue;
  @c(a = "latitude")
  public String latitude;
  @c(a = "longitude")
  public String longitude;
  @c(a = "distancebetween")
  public int distanceBetween;
  @c(a = "Vizitdate")
  public String visitDate;
  @c(a = "cityName")
  public String cityName;
  @c(a = "location")
  public String location;
  @c(a = "pop_code")
  public int popCode;

  /**
   * Casts without a check: a non-Task argument throws ClassCastException, and null throws
   * NullPointerException.
   */
  @Override
  public int compareTo(Object compareTask) {
    return compareByDistance((Task) compareTask);
  }

  // Orders by ascending distance; tasks with a negative distance go last, equal to each other.
  public int compareByDistance(Task compareTask) {
    if (distanceBetween < 0) {
      return compareTask.distanceBetween < 0 ? 0 : 1;
    } else if (compareTask.distanceBetween < 0) {
      return -1;
    } else if (this.distanceBetween < compareTask.distanceBetween) {
      return -1;
    } else {
      return this.distanceBetween == compareTask.distanceBetween ? 0 : 1;
    }
  }
}
