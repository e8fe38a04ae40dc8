/*
 * Runs the blocking Alipay SDK pay call off the calling thread and posts the raw result string to
 * the owner's handler with what == 1.
 */
package com.example.abdc.pay;

import android.app.Activity;
import android.os.Message;

class PayTask implements Runnable {
    final AliPayHelper owner;
    final String payInfo;

    PayTask(AliPayHelper owner, String payInfo) {
        this.owner = owner;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // The cast fails unless the owner was built with an Activity context.
        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask((Activity) owner.context);
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }
}
