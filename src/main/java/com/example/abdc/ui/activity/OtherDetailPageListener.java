/*
 * ViewPager listener for OtherDetailActivity. When a page is selected, it moves the tab strip's
 * highlight to that index and points the scroll layout's helper at that page's fragment. Scroll
 * events are ignored.
 */
package com.example.abdc.ui.activity;

import android.support.v4.view.ViewPager;

import com.example.abdc.ui.fragment.ClassItemFragment;

/**
 * 其他详情页的ViewPager滚动监听器
 */
class OtherDetailPageListener implements ViewPager.OnPageChangeListener
{
    final OtherDetailActivity activity;
    OtherDetailPageListener(OtherDetailActivity activity){ this.activity = activity;}

    @Override public void onPageScrollStateChanged(int state){}
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    @Override public void onPageSelected(int position)
    {
        activity.tabStrip.selectedPosition = position;
        activity.tabStrip.updateTabs();
        // The pager item is cast to ClassItemFragment, so every page the adapter returns must be
        // one.
        activity.scrollLayout.getHelper().setScrollable((ClassItemFragment) activity.pagerAdapter.getItem(position));
    }
}
