/*
 * Opens OtherDetailActivity for the winner whose avatar was tapped. It passes the head image,
 * nickname, member id and user id as extras under the keys "head", "nickName", "MemberId" and
 * "UserId", starting from the owning adapter's context.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.PastLotteryBean;
import com.example.abdc.ui.activity.OtherDetailActivity;

class PastLotteryAvatarClickListener implements View.OnClickListener {
    final PastLotteryAdapter owner;
    final PastLotteryBean bean;

    PastLotteryAvatarClickListener(PastLotteryAdapter owner, PastLotteryBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, OtherDetailActivity.class);
        intent.putExtra("head", bean.getHead());
        intent.putExtra("nickName", bean.getNickname());
        intent.putExtra("MemberId", bean.getMemberId());
        intent.putExtra("UserId", bean.getUserId());
        owner.context.startActivity(intent);
    }
}
