/*
 * Touch listener for a BuyPopup that returns false, so every touch event goes on to the view's
 * normal handling.
 */
package com.example.shop.widget;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener2 implements View.OnTouchListener {

    final BuyPopup popup;

    NoOpTouchListener2(BuyPopup buyPopup) {
        this.popup = buyPopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
