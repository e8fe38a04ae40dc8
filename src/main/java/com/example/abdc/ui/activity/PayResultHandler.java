/*
 * Receives payment results for PayActivty and moves onto the UI thread with runOnUiThread. Success
 * posts PaySuccessRunnable, failure posts PayFailureRunnable, and a pending result is ignored.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.pay.PayResultListener;

/**
 * 支付结果的监听器
 */
class PayResultHandler implements PayResultListener
{
    final PayActivty activity;

    PayResultHandler(PayActivty activity)
    {
        this.activity = activity;
    }

    @Override public void onPaySuccess()
    {
        activity.runOnUiThread(new PaySuccessRunnable(this));
    }

    @Override public void onPayPending(){}

    @Override public void onPayFailure()
    {
        activity.runOnUiThread(new PayFailureRunnable(this));
    }
}
