/*
 * Keeps HomeFragment's dot indicator on the right dot as the carousel pages, ignoring scroll
 * progress and scroll state.
 */
package com.example.abdc.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * 轮播图翻页时让圆点指示器跟随；页数是无限的，按轮播图张数取余
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is found only after the first carousel reply.
        if (fragment.indicator != null && fragment.carouselList.size() > 0) {
            // The pager position keeps growing, so it is wrapped: with 3 images, position 7 gives
            // 7 % 3 = 1, the second dot. The size check above also keeps the modulo from dividing
            // by zero.
            fragment.indicator.setCurrentPage(position % fragment.carouselList.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
