/*
 * UI-thread task for a successful payment. It shows a toast and sets activity.state to 1001 before
 * resubmitting the join request.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.util.ToastUtils;

class PaySuccessRunnable implements Runnable
{
    final PayResultHandler listener;
    PaySuccessRunnable(PayResultHandler listener){ this.listener = listener;}

    @Override public void run()
    {
        ToastUtils.showToastWithLength("支付成功");
        listener.activity.state = "1001";
        listener.activity.submitJoin();
    }
}
