/*
 * Handles taps on the popup's frame by opening the soft keyboard for the count field and selecting
 * all of its text, so typing replaces the count.
 */
package com.example.shop.widget;

import android.view.View;

import com.example.abdc.util.KeyboardUtils;

class SelectAllOnClickListener implements View.OnClickListener {
    private final BuyPopup popup;

    SelectAllOnClickListener(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.showSoftInput(popup.countInput, popup.activity);
        popup.countInput.selectAll();
    }
}
