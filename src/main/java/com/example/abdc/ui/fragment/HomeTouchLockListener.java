/*
 * Blocks touches on the view it is set on while the fragment's loadingMore is true, by reporting
 * them as consumed. Otherwise touches pass through.
 */
package com.example.abdc.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchLockListener
        implements View.OnTouchListener
{
    final HomeFragment fragment;

    HomeTouchLockListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        return this.fragment.loadingMore;
    }
}
