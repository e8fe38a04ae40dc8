/*
 * Keeps GuideActivity's page indicator in step with its ViewPager by passing each newly selected
 * position straight to it. Scroll progress and scroll state changes are ignored.
 */
package com.example.abdc.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * 引导页翻页时让圆点指示器跟随当前页
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is used as it is, with no wrap-around.
        activity.indicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
