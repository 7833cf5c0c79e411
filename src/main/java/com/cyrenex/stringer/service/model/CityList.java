package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class CityList {
  /**
   * Starts as an empty list, so a new CityList never has null cities.
   */
  @c(a = "getCities")
  public ArrayList<City> cities = new ArrayList<>();

  public class City {
    @c(a = "cityID")
    public int cityId;

    @c(a = "cityName")
    public String cityName;
  }
}
