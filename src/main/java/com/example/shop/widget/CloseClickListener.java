/*
 * Dismisses the window of the LuckyPopup it was built with when the close view is clicked.
 */
package com.example.shop.widget;

import android.view.View;

/**
 * 关闭点击事件处理类
 *
 */
class CloseClickListener implements View.OnClickListener {

    final LuckyPopup popup;

    CloseClickListener(LuckyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
	    popup.popupWindow.dismiss();
    }
}
