/*
 * On a click, hides the soft keyboard tied to the BuyPopup's count input and then dismisses that
 * popup's window, so both fields must already be set.
 */
package com.example.shop.widget;

import android.view.View;

import com.example.abdc.util.KeyboardUtils;

/**
 * 确定按钮点击事件处理类
 *
 */
class ConfirmClickListener implements View.OnClickListener {

    final BuyPopup popup;

    ConfirmClickListener(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(popup.countInput, popup.activity);
        popup.popupWindow.dismiss();
    }
}
