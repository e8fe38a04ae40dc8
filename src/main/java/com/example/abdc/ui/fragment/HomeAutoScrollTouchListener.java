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
        // Any action not listed, including ACTION_DOWN, leaves touchReleased unchanged.
        default:
            return false;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_POINTER_DOWN:
            this.fragment.touchReleased = false;
            return false;
        // These fall through to mark the touch as released.
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        }
        this.fragment.touchReleased = true;
        // false lets the pager still handle every event.
        return false;
    }
}
