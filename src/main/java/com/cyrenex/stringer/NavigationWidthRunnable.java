/*
 * Runnable that fixes the home screen's navigation drawer width at 250 dp, whatever the screen
 * size.
 */
package com.cyrenex.stringer;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;

class NavigationWidthRunnable implements Runnable {
    final HomeActivity activity;
    final NavigationView navigationView;


    NavigationWidthRunnable(HomeActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }

    @Override
    public void run() {
        // The dp value is converted with the display density; at density 2.0 it becomes 500 px,
        // and the cast drops any fraction.
        int fixedPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, activity.getResources().getDisplayMetrics());
        // The layout params must be DrawerLayout.LayoutParams, so navigationView must be a direct child of
        // the DrawerLayout.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        params.width = fixedPx;
        // Setting the params again makes the view apply the new width.
        navigationView.setLayoutParams(params);
    }
}
