/*
 * Finishes the near-top hide of the back-to-top button: when the slide-out animation ends, the
 * button is set GONE so it stays out of view. The repeat and start callbacks do nothing.
 */
package com.example.abdc.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

class HomeAnimationListener
        implements Animation.AnimationListener
{
    final HomeScrollListener scrollListener;

    HomeAnimationListener(HomeScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        scrollListener.fragment.floatButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
