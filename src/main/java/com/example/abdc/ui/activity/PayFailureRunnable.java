/*
 * UI-thread task that PayResultHandler posts when payment fails; it only shows a 支付失败 toast.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.util.ToastUtils;

class PayFailureRunnable implements Runnable
{
    final PayResultHandler listener;
    PayFailureRunnable(PayResultHandler listener){ this.listener = listener;}

    @Override public void run()
    {
        ToastUtils.showToastWithLength("支付失败");

    }
}
