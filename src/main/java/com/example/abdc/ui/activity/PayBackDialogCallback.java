/*
 * Dialog callback for leaving the payment page. Confirming finishes PayActivty; cancelling or
 * dismissing keeps the user on the page.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;

import com.dialog.base.DialogCallback;

/**
 * 退出支付的监听器
 */
class PayBackDialogCallback extends DialogCallback
{
    final PayActivty activity;
    PayBackDialogCallback(PayActivty activity){ this.activity = activity;}

    @Override public void onCancel(DialogInterface dialog)
    {
    }
    @Override public void onConfirm(DialogInterface dialog)
    {
        activity.finish();
    }
    @Override public void onDismiss(DialogInterface dialog)
    {
    }
}
