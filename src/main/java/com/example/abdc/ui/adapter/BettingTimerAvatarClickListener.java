/*
 * Opens OtherDetailActivity for the participant whose avatar was tapped. It passes head, nickname,
 * member id and user id under the keys "head", "nickName", "MemberId" and "UserId", whose spelling
 * and case must match what the target reads.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingTimerBean;
import com.example.abdc.ui.activity.OtherDetailActivity;

class BettingTimerAvatarClickListener implements View.OnClickListener{

    final BettingTimerAdapter adapter;
    final BettingTimerBean bean;

    BettingTimerAvatarClickListener(BettingTimerAdapter adapter, BettingTimerBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, OtherDetailActivity.class);
        intent.putExtra("head", bean.getHead());
        intent.putExtra("nickName", bean.getNickname());
        intent.putExtra("MemberId", bean.getMemberId());
        intent.putExtra("UserId", bean.getUserId());
        adapter.context.startActivity(intent);

    }
}
