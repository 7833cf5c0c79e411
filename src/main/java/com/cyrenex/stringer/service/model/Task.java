/*
 * Gson model of one task as the server sends it, with dates, coordinates and status codes kept as
 * raw strings and ints and not converted. Its natural ordering goes by distanceBetween, so a task
 * list passed to Collections.sort comes out nearest first. ResultResponse and TaskListResponse
 * hold lists of these, and TaskRequest reads a single one.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

public class Task implements Comparable {
  @SerializedName("taskID")
  public int taskId;
  @SerializedName("taskStartDate")
  public String taskStartDate;
  @SerializedName("taskEndDate")
  public String taskEndDate;
  @SerializedName("Uid")
  public int userId;
  @SerializedName("Status")
  public String status;
  @SerializedName("confirmStatus")
  public int confirmStatus;
  @SerializedName("imagePath")
  public String imagePath;
  @SerializedName("cost")
  public int cost;
  @SerializedName("LATLNG")
  public String latLng;
  @SerializedName("type")
  public int type;
  @SerializedName("sync_status")
  public int syncStatus;
  @SerializedName("sms_send_status")
  public int smsSendStatus;
  @SerializedName("long_shot_hash_value")
  public String longShotHashValue;
  @SerializedName("short_shot_hash_value")
  public String shortShotHashValue;
  @SerializedName("latitude")
  public String latitude;
  @SerializedName("longitude")
  public String longitude;
  @SerializedName("distancebetween")
  public int distanceBetween;
  @SerializedName("Vizitdate")
  public String visitDate;
  @SerializedName("cityName")
  public String cityName;
  @SerializedName("location")
  public String location;
  @SerializedName("pop_code")
  public int popCode;

  @Override
  public int compareTo(Object compareTask) {
    return compareByDistance((Task) compareTask);
  }

  // Orders by ascending distance; tasks with a negative distance go last, equal to each other.
  public int compareByDistance(Task compareTask) {
    // Example: distances 7, -1, 2 sort to 2, 7, -1; two negative distances compare as 0, so a
    // stable sort such as Collections.sort keeps them in their input order.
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
