/*
 * Confirmation callback for the short-supply dialog: confirming sets the order number to the
 * remaining amount in joinBean and resubmits; cancel and neutral do nothing.
 */
package com.example.shop.widget;

import android.content.DialogInterface;

import com.dialog.util.DialogCallback;

/**
 * 余量不足对话框确认事件
 */
class RenewNumberDialogListener extends DialogCallback{

    final BuyPopupWindow owner;

    RenewNumberDialogListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        owner.number = owner.joinBean.getNumber();
        owner.submitJoin();
    }

    @Override
    public void onNeutral(DialogInterface dialogInterface) {
    }

}
