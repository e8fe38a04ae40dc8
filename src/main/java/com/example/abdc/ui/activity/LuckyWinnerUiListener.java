/*
 * Buy-action listener that, on confirm, switches ProductDetailsActivity to its drawn state using
 * one LuckyrBean. It relabels the join button and title and shows the lucky number and winner
 * panel. It loads the avatar, with atavar_2 as the error image, and fills in name, id, time and
 * join count. Last, it sets a message chosen by whether the winner is the current user.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.LuckyrBean;
import com.example.shop.widget.BuyActionListener;

/**
 * 幸运儿UI的监听器
 */
class LuckyWinnerUiListener implements BuyActionListener
{
    final ProductDetailsActivity activity;
    final LuckyrBean bean;
    LuckyWinnerUiListener(ProductDetailsActivity activity,LuckyrBean bean){ this.activity = activity;this.bean = bean;}

    @Override public void onConfirm()
    {
        activity.joinButton.setText("立即参与新的一期");
        activity.centerTitleText.setText("幸运号码:");
        activity.countdownClock.setText(bean.getLotteryNumber());
        activity.luckyInfoLayout.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .load(bean.getHead())
                .error(R.drawable.atavar_2)
                .into(activity.avatarImage);
        activity.usernameText.setText(bean.getNickname());
        activity.userIdText.setText(bean.getMemberId());

        String time = activity.formatLotteryTime(bean);
        activity.timeText.setText(time);  //时间
        activity.joinCountText.setText(bean.getBettingTrips());
        //判断是否是自己
        if (activity.userId.equals(bean.getUserId())){
            activity.myDescText.setText("恭喜您,中奖啦!");
            activity.myDescText.setTextColor(0xffef2920);
        }else {
            activity.myDescText.setText("不要灰心,坚持,好运会眷顾你的!");
        }
    }

    @Override public void onCancel(){}
}
