/*
 * Opens JoinDetailActivity for the tapped record with its betting id and a token. The token is
 * read from SpUtils at tap time, so one stored after binding is still picked up; with none stored,
 * an empty string is sent.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingTimerBean;
import com.example.abdc.ui.activity.JoinDetailActivity;
import com.example.abdc.util.SpUtils;

class BettingTimerItemClickListener implements View.OnClickListener{

    final BettingTimerBean bean;
    final BettingTimerAdapter adapter;

    BettingTimerItemClickListener(BettingTimerAdapter adapter,BettingTimerBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, JoinDetailActivity.class);
        intent.putExtra("bettingId", bean.getBettingId());
        intent.putExtra("token", (String) SpUtils.getValue(adapter.context, "token", ""));
        adapter.context.startActivity(intent);

    }

}
