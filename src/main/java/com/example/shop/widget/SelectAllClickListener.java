/*
 * Selects all text in the count field on click, so typing replaces the count instead of adding to
 * it.
 */
package com.example.shop.widget;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {

    final BuyPopupWindow owner;

    SelectAllClickListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onClick(View view) {
        owner.countInput.selectAll();
    }

}
