/*
 * Array adapter for the registration state spinner. In the closed spinner it shows the first
 * entry, the "Select State" prompt added by RegistrationActivity, as hint text instead of as
 * normal text.
 */
package com.cyrenex.stringer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class StateSpinnerAdapter extends ArrayAdapter<String> {
    final  RegistrationActivity activity;

    StateSpinnerAdapter(RegistrationActivity activity, Context context, int textViewResourceId) {
        super(context,textViewResourceId);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the closed spinner view is changed; getDropDownView is not overridden, so the
        // prompt appears as an ordinary row in the dropdown. Clearing the text keeps a recycled
        // view from showing another item's text beside the hint.
        View view = super.getView(position, convertView, parent);

        // The first entry is the prompt and is shown as a hint
        if (position == 0) {
            ((TextView) view.findViewById(android.R.id.text1)).setText("");
            ((TextView) view.findViewById(android.R.id.text1)).setHint(getItem(0));
        }

        return view;
    }

    @Override
    public int getCount() {
        return super.getCount();

    }
}
