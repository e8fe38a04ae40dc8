/*
 * Answers a pull-to-refresh on the home list by ending the refresh at once, with no reload:
 * setRefreshing(false) and refreshComplete reset the list's header.
 */
package com.example.abdc.ui.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class HomeRefreshListener
        implements OnRefreshListener
{
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        this.fragment.recyclerView.setRefreshing(false);
        this.fragment.recyclerView.refreshComplete();
    }
}
