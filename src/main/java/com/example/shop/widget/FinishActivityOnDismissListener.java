/*
 * Dismiss listener for the off-shelf dialog. It finishes the owner's Activity, whether the dialog
 * was closed by tap or by dismissLoading.
 */
package com.example.shop.widget;

import android.content.DialogInterface;

/**
 * 自定义Dialog关闭监听器，在关闭后结束当前Activity
 */
class FinishActivityOnDismissListener
        implements DialogInterface.OnDismissListener {

    final BuyPopupWindow owner;

    FinishActivityOnDismissListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        owner.activity.finish();
    }
}
