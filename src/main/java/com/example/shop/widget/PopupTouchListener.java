/*
 * Touch listener that can be set on any view; onTouch reads neither the view nor the event and
 * answers the same way every time.
 */
package com.example.shop.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Does not consume touches.
 */
class PopupTouchListener implements View.OnTouchListener{
    final BuyPopupWindow popup;

    PopupTouchListener(final BuyPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // False lets the event go on to normal handling.
        return false;
    }
}
