/*
 * Click handler for the order screen. When the activity holds an exchangeBean, it opens
 * DialogLucklyActivity with that bean in a bundle and state "1002"; with no exchangeBean, the
 * click does nothing.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.abdc.ui.App;

class OrderLuckyClickListener implements android.view.View.OnClickListener {
    final OrderActivity activity;

    OrderLuckyClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.exchangeBean != null) {
            Intent intent = new Intent(App.appContext, DialogLucklyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("exchangeBean", activity.exchangeBean);
            intent.putExtra("state", "1002");
            intent.putExtras(bundle);
            // The activity is started from the application context rather than from an activity,
            // so Android requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(intent);
        }
    }
}
