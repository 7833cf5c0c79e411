/*
 * Response handler for the payment summary request that fills the payment details screen. Success
 * with at least one detail shows the list and totals and hides the no-transaction layout. Failure
 * does the opposite and toasts the error. The progress dialog is hidden in every case.
 */
package com.cyrenex.stringer;

import android.view.View;
import android.widget.Toast;

import com.cyrenex.stringer.adapters.PaymentDetailAdapter;
import com.cyrenex.stringer.service.model.PaymentSummary;
import com.cyrenex.stringer.service.request.UserIdRequest;

class PaymentDetailsCallback extends UserIdRequest {
    final PaymentDetailsActivity activity;


    PaymentDetailsCallback(PaymentDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentSummary paymentSummary, boolean isFromCache) {
        // A null or empty detail list changes no views, so the layouts stay as they were.
        if (paymentSummary.totalAmountDetails != null && paymentSummary.totalAmountDetails.size() > 0) {
            PaymentDetailAdapter adapter = new PaymentDetailAdapter(activity, paymentSummary.totalAmountDetails);
            activity.paymentList.setAdapter(adapter);
            // The adapter is also the list's item click listener, so it handles taps on its own
            // rows.
            activity.paymentList.setOnItemClickListener(adapter);
            activity.pendingAmountView.setText("\u20B9" + paymentSummary.totalAmountDue);
            activity.paidAmountView.setText("\u20B9" + paymentSummary.totalAmountPaid);
            activity.paymentList.setVisibility(View.VISIBLE);
            activity.transactionDetailsLayout.setVisibility(View.VISIBLE);
            activity.noTransactionLayout.setVisibility(View.GONE);
        }
        activity.hideProgressDialog();
    }

    @Override
    public void onFailure(int statusCode, int responseCode, String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        activity.paymentList.setVisibility(View.GONE);
        activity.transactionDetailsLayout.setVisibility(View.GONE);
        activity.noTransactionLayout.setVisibility(View.VISIBLE);
        activity.hideProgressDialog();
    }
}
