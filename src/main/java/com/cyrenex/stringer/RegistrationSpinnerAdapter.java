/*
 * String adapter for the registration screen's spinner, whose first item is a hint.
 */
package com.cyrenex.stringer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class RegistrationSpinnerAdapter extends ArrayAdapter<String> {
    final RegistrationActivity activity;

    RegistrationSpinnerAdapter(RegistrationActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // The hint at position 0 is counted too, so it remains a selectable entry.
        return count;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // The blank text with a hint applies only to the closed spinner; getDropDownView is not
        // overridden, so the dropdown shows item 0 as normal text.
        View v = super.getView(position, convertView, parent);

        // The first element is shown as a hint
        if (position == 0) {
            ((TextView) v.findViewById(android.R.id.text1)).setText("");
            ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(0));
        }

        return v;
    }


}
