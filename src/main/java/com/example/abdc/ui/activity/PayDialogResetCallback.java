/*
 * Dialog callback for PayActivty. Confirming sets betPeriods to an empty string and resubmits the
 * join request. Cancelling finishes the activity instead.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;

import com.dialog.base.DialogCallback;

class PayDialogResetCallback extends DialogCallback
{
    final PayActivty activity;
    PayDialogResetCallback(PayActivty activity){ this.activity = activity;}

    @Override public void onCancel(DialogInterface dialog)
    {
        activity.finish();
    }
    @Override public void onConfirm(DialogInterface dialog)
    {
        activity.betPeriods = "";
        activity.submitJoin();
    }
    @Override public void onDismiss(DialogInterface dialog)
    {
    }
}
