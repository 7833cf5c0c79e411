/*
 * Gson model for a reply whose "bannerlist" array becomes a list of id and option pairs.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Banner {

  /**
   * Starts empty, so a reply without "bannerlist" leaves an empty list instead of null.
   */
  @SerializedName("bannerlist")
  public ArrayList<BannerItem> bannerList = new ArrayList<>();

  public class BannerItem {
    @SerializedName("id")
    public int bannerId;
    @SerializedName("option")
    public String bannerOption;
  }
}
