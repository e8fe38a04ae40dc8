package com.example.abdc.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks whether a finger is on the carousel so auto-play does not turn a page under it.
 */
class HomeAutoScrollTouchListener
        implements View.OnTouchListener
{
    final HomeFragment fragment;

    HomeAutoScrollTouchListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        // Any action not listed, including ACTION_DOWN, leaves secondFlag unchanged.
        default:
            return false;
        // Case 2 is ACTION_MOVE and case 5 is ACTION_POINTER_DOWN.
        case 2:
        case 5:
            this.fragment.secondFlag = false;
            return false;
        // Case 4 is ACTION_OUTSIDE, case 1 is ACTION_UP and case 3 is ACTION_CANCEL. They fall
        // through to mark the touch as released.
        case 4:
        case 1:
        case 3:
        }
        this.fragment.secondFlag = true;
        // false lets the pager still handle every event.
        return false;
    }
}
