/*
 * Moves the banner upload activity's view pager back to its first page when run.
 */
package com.cyrenex.stringer;

class ResetBannerPagerRunnable implements Runnable {

    final BannerUploadActivity activity;

    ResetBannerPagerRunnable(BannerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(0);
    }
}
