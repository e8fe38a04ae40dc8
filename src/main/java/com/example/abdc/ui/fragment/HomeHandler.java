/*
 * Runs the home fragment's timed jobs. Message 0 drives the banner auto-scroll, 1 ends a pull
 * refresh and 2 ends a load-more, and both 1 and 2 clear loadingMore. Other message codes are
 * ignored.
 */
package com.example.abdc.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler
{
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;
        case 0:
            // Once carouselRunning is false the chain stops, because no further message 0 is
            // queued.
            if (this.fragment.carouselRunning)
            {
                // Message 0 reschedules itself every 3000 ms while carouselRunning is set. The page only
                // advances when no touch is held.
                this.fragment.handler.sendEmptyMessageDelayed(0, 3000L);
                if (this.fragment.touchReleased)
                    this.fragment.viewPager.setCurrentItem(1 + this.fragment.viewPager.getCurrentItem());
            }
            return;
        case 1:
            this.fragment.refreshLayout.endRefreshing();
            this.fragment.loadingMore = false;
            return;
        // Case 2 leaves the switch and reaches the load-more ending below.
        case 2:
        }
        this.fragment.refreshLayout.endLoadingMore();
        this.fragment.loadingMore = false;
    }
}
