/*
 * Confirmation callback for the expired-period dialog: confirming empties the owner's betPeriods
 * and posts the order again; cancel and neutral do nothing.
 */
package com.example.shop.widget;

import android.content.DialogInterface;

import com.dialog.util.DialogCallback;

/**
 * 商品过期对话框确认事件
 */
class ClearBetPeriodsDialogListener extends DialogCallback {

    final BuyPopupWindow owner;

    ClearBetPeriodsDialogListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        owner.betPeriods = "";
        owner.submitJoin();
    }

    @Override
    public void onNeutral(DialogInterface dialogInterface) {
    }

}
