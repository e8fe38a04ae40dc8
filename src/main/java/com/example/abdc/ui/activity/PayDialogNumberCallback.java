/*
 * Dialog callback for PayActivty. Confirming copies the number from the current joinBean into
 * activity.number and resubmits the join request, so joinBean must be set. Cancel and dismiss do
 * nothing.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;

import com.dialog.base.DialogCallback;

class PayDialogNumberCallback extends DialogCallback
{
    final PayActivty activity;
    PayDialogNumberCallback(PayActivty activity){ this.activity = activity;}

    @Override public void onCancel(DialogInterface dialog)
    {
    }
    @Override public void onConfirm(DialogInterface dialog)
    {
        activity.number = activity.joinBean.getNumber();
        activity.submitJoin();
    }
    @Override public void onDismiss(DialogInterface dialog)
    {
    }
}
