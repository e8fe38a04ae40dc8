/*
 * Click listener that opens OtherDetailActivity for the LuckyrBean it was built with, passing the
 * bean's head, nickname, member id and user id as intent extras.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.LuckyrBean;

/**
 * 打开幸运儿详情页的点击监听器
 */
class LuckyrAvatarClickListener implements View.OnClickListener
{
    final ProductDetailsActivity activity;
    final LuckyrBean bean;
    LuckyrAvatarClickListener(ProductDetailsActivity activity,LuckyrBean bean){ this.activity = activity;this.bean = bean;}

    @Override public void onClick(View v)
    {
        // The intent is built on the application context but started through the activity, so no
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Intent intent = new Intent(activity.getApplication(), OtherDetailActivity.class);
        intent.putExtra("head",bean.getHead());
        intent.putExtra("nickName",bean.getNickname());
        intent.putExtra("MemberId",bean.getMemberId());
        intent.putExtra("UserId",bean.getUserId());
        activity.startActivity(intent);
    }
}
