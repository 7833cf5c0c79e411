/*
 * Shows a list of campaign payments, one row per CampaignPayment with the campaign name, the
 * amount still due and the amount paid. The list passed in backs both the base ArrayAdapter and
 * the row building, and a null list is counted as zero rows.
 */
package com.cyrenex.stringer.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrenex.stringer.R;
import com.cyrenex.stringer.service.model.CampaignPayment;

import java.util.ArrayList;

public class PaymentDetailAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {

    private Activity activity;
    private ArrayList<CampaignPayment> payments;

    @Override
    public Object getItem(int position) {
        return getPayment(position);
    }

    public PaymentDetailAdapter(Activity activity, ArrayList<CampaignPayment> payments) {
        super(activity, -1, payments);
        this.activity = activity;
        this.payments = payments;
    }

    @Override
    public int getCount() {
        return payments != null ? payments.size() : 0;
    }

    public CampaignPayment getPayment(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater taskInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CampaignPayment payment = payments.get(position);
        // Each call inflates a fresh row rather than reusing convertView.
        View taskRowView = taskInflater.inflate(R.layout.payment_detail_list_item, parent, false);
        TextView campName = (TextView) taskRowView.findViewById(R.id.camp_name);
        TextView pendingAmount = (TextView) taskRowView.findViewById(R.id.pending_amount);
        TextView paidAmount = (TextView) taskRowView.findViewById(R.id.paid_amount);
        // campName must be non-null, since toString is called on it.
        campName.setText(payment.campName.toString());
        // Amounts are prefixed with the rupee sign; for example, a totalDue of 1500 reads "₹1500".
        pendingAmount.setText("₹" + payment.totalDue);
        paidAmount.setText("₹" + payment.totalPaid);
        return taskRowView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
