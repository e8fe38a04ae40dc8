/*
 * Dialog callback that finishes PayActivty when confirmed. Cancelling or dismissing the dialog
 * leaves the activity running.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;

import com.dialog.base.DialogCallback;

class PayFinishDialogCallback extends DialogCallback
{
    final PayActivty activity;
    PayFinishDialogCallback(PayActivty activity){ this.activity = activity;}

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
