/*
 * Moves the count field's cursor to the end of its text on every focus change, whether focus is
 * gained or lost.
 */
package com.example.shop.widget;

import android.view.View;

class FocusCursorListener implements View.OnFocusChangeListener {
    private final BuyPopup popup;

    FocusCursorListener(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        popup.countInput.setSelection(popup.countInput.getText().toString().length());
    }
}
