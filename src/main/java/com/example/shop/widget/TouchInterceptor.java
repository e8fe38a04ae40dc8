/*
 * Touch listener set on the lucky popup's window. It returns false for every event, so it consumes
 * nothing.
 */
package com.example.shop.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 背景View触发事件处理类
 *
 */
class TouchInterceptor implements View.OnTouchListener {

    final LuckyPopup popup;

    TouchInterceptor(LuckyPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
