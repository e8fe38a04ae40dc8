/*
 * Click listener that opens OtherDetailActivity for its LuckyrBean, passing head, nickname, member
 * id and user id as intent extras.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.LuckyrBean;

/**
 * 打开幸运儿详情页的点击监听器
 */
class LuckyrItemClickListener implements View.OnClickListener
{
    final ProductDetailsActivity activity;
    final LuckyrBean bean;
    LuckyrItemClickListener(ProductDetailsActivity activity,LuckyrBean bean){ this.activity = activity;this.bean = bean;}

    @Override public void onClick(View v)
    {
        // The intent is created with the application context; launching it through
        // activity.startActivity keeps the normal task behaviour without a new-task flag.
        Intent intent = new Intent(activity.getApplication(), OtherDetailActivity.class);
        intent.putExtra("head",bean.getHead());
        intent.putExtra("nickName",bean.getNickname());
        intent.putExtra("MemberId",bean.getMemberId());
        intent.putExtra("UserId",bean.getUserId());
        activity.startActivity(intent);
    }
}
