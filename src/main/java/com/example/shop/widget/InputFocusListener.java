/*
 * Moves the cursor to the end of the count field each time focus changes, both when focus is
 * gained and when it is lost.
 */
package com.example.shop.widget;

import android.view.View;

/**
 * 输入框焦点变化时，将光标移到文本末尾
 */
class InputFocusListener implements View.OnFocusChangeListener {

    final BuyPopupWindow owner;

    InputFocusListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        owner.countInput.setSelection(owner.countInput.getText().toString().length());
    }
}
