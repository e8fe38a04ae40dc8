/*
 * Dialog callback for AddpathActivity. Confirming the dialog finishes that activity. Cancelling or
 * dismissing it does nothing, so the page stays open.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;

import com.dialog.base.DialogCallback;

/**
 * 添加地址页弹框回调监听
 */
class AddpathDialogCallback extends DialogCallback {
    /**
     * The activity this callback closes on confirm; the constructor sets it once.
     */
    final AddpathActivity activity;

    AddpathDialogCallback(AddpathActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
