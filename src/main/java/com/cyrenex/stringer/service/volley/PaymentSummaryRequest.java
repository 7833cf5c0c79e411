/*
 * Posts the form parameters and hands listener a PaymentSummary with overall totals and
 * per-campaign rows parsed by Gson.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.PaymentSummary;

import java.util.HashMap;

public class PaymentSummaryRequest extends JsonRequest<PaymentSummary> {

  public PaymentSummaryRequest(String url, Response.Listener<PaymentSummary> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
    super(url, listener, errorListener, headers, PaymentSummary.class);
  }
}
