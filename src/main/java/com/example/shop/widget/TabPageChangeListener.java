/*
 * Listens to the strip's ViewPager, keeps the strip's current position and offset in step with
 * scrolling, and scrolls the tab row to follow. Each of the three callbacks is forwarded to
 * delegatePageListener when one is set.
 */
package com.example.shop.widget;

import android.support.v4.view.ViewPager;

/**
 * 委托分发事件
 *
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.tabStrip = strip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // When scrolling settles, the row is scrolled again for the current item with no
            // offset.
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;
        // The pixel offset is the fraction times the width of the tab at that position, so 0.5
        // over a 200 px tab gives 100.
        tabStrip.scrollToChild(position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
        tabStrip.invalidate();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }
    }

}
