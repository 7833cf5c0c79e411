package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

import java.util.ArrayList;

public class PaymentSummary {
  @c(a = "totalAmountPaid")
  public String totalAmountPaid;
  @c(a = "totalAmountDue")
  public String totalAmountDue;
  /**
   * Per-campaign breakdown. It starts as an empty list, while both totals start null.
   */
  @c(a = "totalAmountDetail")
  public ArrayList<CampaignPayment> totalAmountDetails = new ArrayList<>();
}
