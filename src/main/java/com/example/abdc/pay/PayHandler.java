/*
 * Turns the raw Alipay result string sent by PayTask into one of the three PayResultListener
 * callbacks on the handler's thread. Status "9000" maps to success and "8000" to pending. Any
 * other status, including null, maps to failure.
 */
package com.example.abdc.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PayHandler extends Handler {
    final AliPayHelper owner;

    PayHandler(AliPayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled; that is the code PayTask sends.
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    // resultStatus 为 9000 表示支付成功
                    if (owner.resultListener != null) {
                        owner.resultListener.onPaySuccess();
                    }
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // resultStatus 为 8000 表示支付结果待确认
                        if (owner.resultListener != null) {
                            owner.resultListener.onPayPending();
                        }
                    } else {

                        // Covers every status other than 9000 and 8000. When no listener is set,
                        // the result is ignored.
                        if (owner.resultListener != null) {
                            owner.resultListener.onPayFailure();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
