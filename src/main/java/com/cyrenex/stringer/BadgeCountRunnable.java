/*
 * Runnable that sets the home screen's badge counter from the count captured at construction.
 */
package com.cyrenex.stringer;

import android.view.View;

class BadgeCountRunnable implements Runnable {
    final HomeActivity activity;
    final int count;


    BadgeCountRunnable(HomeActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // A count of 5 shows "5"; zero or less hides the counter, and INVISIBLE keeps its layout
        // space.
        if (count > 0) {
            activity.countView.setText(count + "");
            activity.countView.setVisibility(View.VISIBLE);
        } else {
            activity.countView.setVisibility(View.INVISIBLE);
        }
    }
}
