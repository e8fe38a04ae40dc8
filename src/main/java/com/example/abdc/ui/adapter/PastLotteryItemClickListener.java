/*
 * Opens ProductDetailsActivity for a past draw's commodity. It passes the commodity id as
 * "productId" and the draw's period as "betPeriods", so the details page can show that period.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.PastLotteryBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class PastLotteryItemClickListener implements View.OnClickListener {
    final PastLotteryAdapter owner;
    final PastLotteryBean bean;

    PastLotteryItemClickListener(PastLotteryAdapter owner, PastLotteryBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, ProductDetailsActivity.class);
        intent.putExtra("productId", bean.getCommodityId());
        intent.putExtra("betPeriods", bean.getBetPeriods());
        owner.context.startActivity(intent);
    }
}
