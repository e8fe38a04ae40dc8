/*
 * Opens the join detail screen for a betting entry, starting from the adapter's context. It passes
 * the entry's bettingId, an empty betPeriods and the token saved in shared preferences, which is
 * the empty string when none is stored. It behaves the same as JoinDetailListener.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.activity.JoinDetailActivity;
import com.example.abdc.util.SpUtils;

class JoinDetailAltListener implements View.OnClickListener {
    final BettingAdapter adapter;
    final BettingBean bean;

    JoinDetailAltListener(BettingAdapter adapter, BettingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, JoinDetailActivity.class);
        intent.putExtra("bettingId", bean.bettingId);
        intent.putExtra("betPeriods", "");
        intent.putExtra("token", (String) SpUtils.getValue(adapter.context, "token", ""));
        adapter.context.startActivity(intent);
    }
}
