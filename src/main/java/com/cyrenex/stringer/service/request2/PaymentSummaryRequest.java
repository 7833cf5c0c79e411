package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.PaymentSummary;

import java.util.HashMap;

/**
 * Binds T to PaymentSummary. The class token passed to the base constructor must match it.
 */
public class PaymentSummaryRequest extends JsonRequest<PaymentSummary> {

  public PaymentSummaryRequest(String url, q.b_2<PaymentSummary> listener, q.a_2 errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, PaymentSummary.class);
  }
}
