/*
 * Scrolls the home list smoothly back to the first item when the floating button is tapped, but
 * ignores the tap while a load-more is running.
 */
package com.example.abdc.ui.fragment;

import android.view.View;

class HomeBackToTopListener
        implements View.OnClickListener
{
    final HomeFragment fragment;

    HomeBackToTopListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (!this.fragment.loadingMore)
            this.fragment.recyclerView.smoothScrollToPosition(0);
    }
}
