package com.cyrenex.stringer;

import android.support.v4.view.ViewPager;

/**
 * Page listener for HomeActivity. Only the single-int a() callback acts; the other two are empty.
 */
class HomePageChangeListener implements ViewPager.f {
    final HomeActivity activity;


    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
        // Keeps the tab icons in step with pages that change by swiping.
        activity.updateTabIcons(position);
    }

    @Override
    public void b(int state) {

    }
}
