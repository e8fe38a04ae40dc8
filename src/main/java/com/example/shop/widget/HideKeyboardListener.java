/*
 * Click handler that brings up the soft keyboard for the popup's count field.
 */
package com.example.shop.widget;

import android.view.View;

import com.example.abdc.util.KeyboardUtils;

class HideKeyboardListener implements View.OnClickListener {

    final BuyPopupWindow owner;
    HideKeyboardListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onClick(View view) {
        KeyboardUtils.showSoftInput(owner.countInput, owner.activity);
    }

}
