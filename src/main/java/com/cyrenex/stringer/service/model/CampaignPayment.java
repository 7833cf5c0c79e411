/*
 * One per-campaign row of paid and due totals, kept as strings as Gson reads them, and held inside
 * PaymentSummary.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

public class CampaignPayment {
  @SerializedName("campName")
  public String campName;
  @SerializedName("totalPaid")
  public String totalPaid;
  @SerializedName("totalDue")
  public String totalDue;
}
