/*
 * Receives load-more events from the list. onLoadMore does nothing, so reaching the end starts no
 * request here.
 */
package com.example.abdc.ui.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class HomeLoadMoreListener
        implements OnLoadMoreListener
{
    final HomeFragment fragment;

    HomeLoadMoreListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore()
    {
    }
}
