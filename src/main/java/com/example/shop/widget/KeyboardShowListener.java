/*
 * Shows the soft keyboard for the count field and selects its text, so the next digits typed
 * replace the current count.
 */
package com.example.shop.widget;

import android.view.View;

import com.example.abdc.util.KeyboardUtils;

class KeyboardShowListener implements View.OnClickListener {
    final BuyPopupWindow owner;
    KeyboardShowListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onClick(View view) {
        KeyboardUtils.showSoftInput(owner.countInput, owner.activity);
        owner.countInput.selectAll();
    }

}
