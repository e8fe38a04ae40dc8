/*
 * Advances the guide screen's countdown once per message and opens MainActivity when it runs out.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class GuideSkipHandler extends Handler {
    final GuideActivity activity;
    GuideSkipHandler(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Checked before decrementing, so a countdown of 3 shows 2s, 1s, 0s and launches on the
        // fourth message.
        if (activity.countdown <= 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.countdown--;
            activity.skipText.setText(activity.countdown + "s 后跳转");
            activity.handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
