/*
 * Click handler for a betting list row. It opens OrderActivity with the row's commodity id, bet
 * period and lottery number, always with state 1001. It starts from the application context, which
 * cannot launch an activity unless FLAG_ACTIVITY_NEW_TASK is set.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.OrderActivity;

class OrderClickListener2 implements View.OnClickListener {
    final BettingAdapter adapter;
    final BettingBean bean;

    OrderClickListener2(BettingAdapter adapter, BettingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(App.appContext, OrderActivity.class);
        intent.putExtra("commodityId", bean.getId());
        intent.putExtra("betPeriods", bean.getBetPeriods());
        intent.putExtra("lotteryNo", bean.getLotteryNo());
        intent.putExtra("state", "1001");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }
}
