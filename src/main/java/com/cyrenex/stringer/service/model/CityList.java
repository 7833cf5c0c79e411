/*
 * Gson model for the "getCities" reply: a list of cities, each an integer id with a name; the list
 * starts empty.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityList {
  @SerializedName("getCities")
  public ArrayList<City> cities = new ArrayList<>();

  public class City {
    @SerializedName("cityID")
    public int cityId;

    @SerializedName("cityName")
    public String cityName;
  }
}
