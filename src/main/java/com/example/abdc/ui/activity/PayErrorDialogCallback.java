package com.example.abdc.ui.activity;

import android.content.DialogInterface;

import com.dialog.base.DialogCallback;

import org.greenrobot.eventbus.EventBus;

class PayErrorDialogCallback extends DialogCallback
{
    final PayActivty activity;
    PayErrorDialogCallback(PayActivty activity){ this.activity = activity;}

    /**
     * Cancelling always finishes the page. For order state 1001 or 1002 it first posts
     * "showError" or "showError1"; other states skip that call.
     */
    @Override public void onCancel(DialogInterface dialog)
    {
        switch (activity.orderState){
            case "1001":
                EventBus.getDefault().post("showError");
                break;
            case "1002":
                EventBus.getDefault().post("showError1");
                break;
        }
        activity.finish();
    }

    /**
     * Confirming retries the join request.
     */
    @Override public void onConfirm(DialogInterface dialog)
    {
        activity.submitJoin();
    }

    @Override public void onDismiss(DialogInterface dialog)
    {
    }
}
