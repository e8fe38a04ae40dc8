/*
 * Opens the order screen for a betting entry. It passes the entry's commodity id, period, lottery
 * number and state "1001", the same extras a push notification sends. It starts from the
 * application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.OrderActivity;

class OrderClickListener implements View.OnClickListener {
    final BettingAdapter adapter;
    final BettingBean bettingBean;

    OrderClickListener(BettingAdapter adapter, BettingBean bettingBean) {
        this.adapter = adapter;
        this.bettingBean = bettingBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(App.appContext, OrderActivity.class);
        intent.putExtra("commodityId", bettingBean.getId());
        intent.putExtra("betPeriods", bettingBean.getBetPeriods());
        intent.putExtra("lotteryNo", bettingBean.getLotteryNo());
        intent.putExtra("state", "1001");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }
}
