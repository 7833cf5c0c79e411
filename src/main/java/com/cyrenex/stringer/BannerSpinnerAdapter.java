package com.cyrenex.stringer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The last entry holds the hint and is hidden from the item count.
 */
class BannerSpinnerAdapter extends ArrayAdapter<String> {
    final BannerUploadActivity activity;


    BannerSpinnerAdapter(BannerUploadActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The adapter must hold at least the hint entry; with no entries, the count is -1.
        int count = super.getCount();

        // The display of all elements should be all but the last element i.e. hint
        // we need to do this otherwise
        // last element would also be
        // displayed in the drop down
        return count - 1;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        // getCount() equals the index of the hidden last entry. For example, with 4 entries the
        // hint is at position 3.
        if (position == getCount()) {
            ((TextView) v.findViewById(android.R.id.text1)).setText("");
            ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount())); //"Hint to be displayed"
        }

        return v;
    }


}
