/*
 * Listener for the remaining-quantity dialog from handleJoinResult. On confirm it sets number to
 * the count in joinBean and resubmits; cancel and neutral do nothing.
 */
package com.example.shop.widget;

import android.content.DialogInterface;

import com.dialog.alert.DialogCallback;

class RemainderConfirmDialogListener extends DialogCallback {
    private final BuyPopup popup;

    RemainderConfirmDialogListener(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCancelClick(DialogInterface dialog) {

    }

    @Override
    public void onConfirmClick(DialogInterface dialog) {
        //重置为剩余的数量
        popup.number = popup.joinBean.getNumber();
        popup.submitJoin();
    }

    @Override
    public void onNeutralClick(DialogInterface dialog) {

    }
}
