/*
 * Each tab view gets its own instance holding its index, and a click makes the strip's pager show
 * the page at that index.
 */
package com.example.shop.widget;

import android.view.View;

/**
 * 点击处理类
 *
 */

class TabClickListener implements View.OnClickListener {

    final int position;

    final PagerSlidingTabStrip tabStrip;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.tabStrip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabStrip.pager.setCurrentItem(position);
    }
}
