/*
 * On a click, opens OrderActivity with the id, bet periods and lucky id from
 * DialogLucklyActivity's productBean, plus a state of "1001", then closes the dialog activity.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.view.View;

class LuckyOrderClickListener implements View.OnClickListener {
    final DialogLucklyActivity activity;

    LuckyOrderClickListener(DialogLucklyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //跳转订单页
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("commodityId", activity.productBean.getId());
        intent.putExtra("betPeriods", activity.productBean.getBetPeriods());
        intent.putExtra("lotteryNo", activity.productBean.getLucky().getLuckyId());
        intent.putExtra("state", "1001");
        activity.startActivity(intent);
        // Finishing here means that going back from the order screen skips the dialog.
        activity.finish();
    }
}
