/*
 * Shows and hides the home back-to-top button from RecyclerView scroll steps. Near the top it
 * slides the button out, and HomeAnimationListener sets it GONE when the slide ends. Further down,
 * a step with dy over 60 hides it and one below -60 shows it, each with a 200 ms slide.
 */
package com.example.abdc.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;

class HomeScrollListener extends RecyclerView.OnScrollListener
{
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // While the first fully visible position is 3 or less, only the hide branch runs, so a fast upward scroll near the top
        // never shows the button.
        if (this.fragment.layoutManager.findFirstCompletelyVisibleItemPosition() <= 3)
        {
            // The slide runs 200 ms over 200 px downward.
            if (this.fragment.floatButton.getVisibility() == View.VISIBLE)
            {
                // slide the button out; it is hidden once the animation ends
                TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 200.0F);
                animation.setDuration(200L);
                animation.setRepeatCount(0);
                this.fragment.floatButton.setAnimation(animation);
                animation.start();
                animation.setAnimationListener(new HomeAnimationListener(this));
            }
        }
        else if (dy > 60)
        {
            // Here the button is set GONE before the slide starts, unlike the near-top branch,
            // which waits for the animation end. A step with dy of 45 reaches neither branch, so
            // the button keeps its state.
            if (this.fragment.floatButton.getVisibility() == View.VISIBLE)
            {
                this.fragment.floatButton.setVisibility(View.GONE);
                TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 200.0F);
                animation.setDuration(200L);
                animation.setRepeatCount(0);
                this.fragment.floatButton.setAnimation(animation);
                animation.start();
            }
        }
        else if ((dy < -60) && (this.fragment.floatButton.getVisibility() == View.GONE))
        {
            // This runs only when the button is GONE, so repeated upward steps do not restart the
            // slide-in.
            this.fragment.floatButton.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
            animation.setDuration(200L);
            animation.setRepeatCount(0);
            this.fragment.floatButton.setAnimation(animation);
            animation.start();
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
