package com.cyrenex.stringer.service.model;

import com.google.a.a.c;

/**
 * Paid and due amounts are strings, so parse them before any arithmetic.
 */
public class CampaignPayment {
  @c(a = "campName")
  public String campName;
  @c(a = "totalPaid")
  public String totalPaid;
  @c(a = "totalDue")
  public String totalDue;
}
