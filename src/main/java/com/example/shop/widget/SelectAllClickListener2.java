/*
 * Selects all text in the count field on each tap, so typing replaces the current count.
 */
package com.example.shop.widget;

import android.view.View;

class SelectAllClickListener2 implements View.OnClickListener {
    private final BuyPopup popup;

    SelectAllClickListener2(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.countInput.selectAll();
    }
}
