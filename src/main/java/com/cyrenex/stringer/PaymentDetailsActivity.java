/*
 * Shows the payment screen and starts the single payment load as soon as the views are found.
 * PaymentDetailsCallback fills the list and totals and chooses between the details and
 * no-transaction layouts.
 */
package com.cyrenex.stringer;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the user's campaign payments with the pending and paid totals, as PaymentDetailsCallback
 * fills them.
 */
public class PaymentDetailsActivity extends BaseActivity {

    /**
     * Package-visible so that PaymentDetailsCallback can fill these views and switch the two
     * layouts.
     */
    ListView paymentList;
    TextView pendingAmountView;
    TextView paidAmountView;
    LinearLayout transactionDetailsLayout;
    LinearLayout noTransactionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);

        getActionBar().setTitle("Payment Details");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_back_grey);

        paymentList = (ListView) findViewById(R.id.payment_list);
        pendingAmountView = (TextView) findViewById(R.id.total_pending);
        paidAmountView = (TextView) findViewById(R.id.total_paid);
        transactionDetailsLayout = (LinearLayout) findViewById(R.id.transaction_details_lay);
        noTransactionLayout = (LinearLayout) findViewById(R.id.no_transaction_lay);

        // The dialog goes up before the request starts, so it covers the whole wait for the reply.
        showProgressDialog("Loading payment details, please wait.....", false);
        new PaymentDetailsCallback(this).loadProfile();
    }
}
