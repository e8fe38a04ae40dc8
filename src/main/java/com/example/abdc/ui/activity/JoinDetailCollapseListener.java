/*
 * Animator listener that writes each animated integer into the recycler view's layout height, so
 * the list resizes frame by frame. When a frame's value equals the activity's contentHeight, it
 * sets the activity's enabled flag back to true.
 */
package com.example.abdc.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class JoinDetailCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final JoinDetailActivity activity;

    JoinDetailCollapseListener(JoinDetailActivity joindetailactivity) {
        this.activity = joindetailactivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        System.out.println("JoinDetailActivity: " + value);
        ViewGroup.LayoutParams params = activity.recyclerView.getLayoutParams();
        params.height = value;
        activity.recyclerView.setLayoutParams(params);
        if (value == activity.contentHeight) {
            activity.enabled = true;
        }
    }
}
