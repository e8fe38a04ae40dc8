/*
 * Dialog action that closes the activity's dialog field; it dismisses activity.dialog rather than
 * the dialog passed to onAction.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.example.shop.widget.BaseDialog;
import com.example.shop.widget.ItemActionHandler;

/**
 * 取消按钮的点击事件
 */
class MyinforCancelListener implements ItemActionHandler {
    final MyinforActivity activity;

    MyinforCancelListener(MyinforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(BaseDialog dialog, View view) {
        activity.dialog.dismiss();
    }
}
