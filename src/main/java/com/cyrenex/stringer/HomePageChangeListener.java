/*
 * Keeps HomeActivity's tab icons matched to the ViewPager page, including pages reached by swiping
 * rather than by the tab buttons.
 */
package com.cyrenex.stringer;

import android.support.v4.view.ViewPager;

/**
 * Page listener for HomeActivity. Only onPageSelected acts; the other two are empty.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;


    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs when a swipe or a tab click's setCurrentItem selects a new page.
        activity.updateTabIcons(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
