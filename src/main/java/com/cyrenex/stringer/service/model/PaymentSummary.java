/*
 * Gson model for payment totals: overall paid and due amounts as strings, plus per-campaign
 * CampaignPayment rows.
 */
package com.cyrenex.stringer.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentSummary {
  @SerializedName("totalAmountPaid")
  public String totalAmountPaid;
  @SerializedName("totalAmountDue")
  public String totalAmountDue;
  /**
   * Empty by default, so a missing "totalAmountDetail" key yields no rows rather than null.
   */
  @SerializedName("totalAmountDetail")
  public ArrayList<CampaignPayment> totalAmountDetails = new ArrayList<>();
}
