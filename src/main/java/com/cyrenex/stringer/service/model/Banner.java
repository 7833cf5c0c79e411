package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class Banner {

  @c(a = "bannerlist")
  public ArrayList<BannerItem> bannerList = new ArrayList<>();

  /**
   * A non-static inner class, so each BannerItem needs an enclosing Banner instance.
   */
  public class BannerItem {
    @c(a = "id")
    public int bannerId;
    @c(a = "option")
    public String bannerOption;
  }
}
