/*
 * Keeps MineFragment's tab strip and scroll helper in step with the selected ViewPager page.
 * Scroll-progress callbacks are ignored.
 */
package com.example.abdc.ui.fragment;

import android.support.v4.view.ViewPager;

class MinePageChangeListener implements ViewPager.OnPageChangeListener {
        final MineFragment fragment;
        MinePageChangeListener(MineFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // updateTabs runs after selectedPosition changes, so it sees the new position. The
            // scroll helper then targets the newly selected page, which must be a
            // ClassItemFragment for the cast to succeed.
            fragment.tabStrip.selectedPosition = position;
            fragment.tabStrip.updateTabs();
            fragment.scrollLayout.getHelper().setScrollable((ClassItemFragment) fragment.pagerAdapter.getItem(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
