/*
 * Close button handler: hides the soft keyboard for the count field before dismissing the purchase
 * popup.
 */
package com.example.shop.widget;

import android.view.View;

import com.example.abdc.util.KeyboardUtils;

class ClosePopupListener implements View.OnClickListener {

    final BuyPopupWindow owner;

    ClosePopupListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(owner.countInput, owner.activity);
        owner.popupWindow.dismiss();
    }

}
