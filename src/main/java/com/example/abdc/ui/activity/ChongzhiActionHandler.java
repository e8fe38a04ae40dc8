/*
 * Reacts to payment outcomes for ChongzhiActivity. Success closes it and posts the string "showCZ"
 * on the default EventBus, failure shows a dialog, and pending does nothing.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.pay.PayResultListener;

import org.greenrobot.eventbus.EventBus;

class ChongzhiActionHandler implements PayResultListener {
    final ChongzhiActivity activity;

    ChongzhiActionHandler(ChongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        activity.finish();
        EventBus.getDefault().post("showCZ");
    }

    @Override
    public void onPayPending() {

    }

    @Override
    public void onPayFailure() {
        activity.showPurchaseFailedDialog();
    }
}
