/*
 * Click handler for the red packet selector's skip control; it sets redId to a fixed value and
 * resends the order through submitJoin.
 */
package com.example.shop.widget;

import android.view.View;

//红包界面点击跳过时调用
class RedPacketSkipListener2 implements View.OnClickListener {
    private final BuyPopup popup;

    RedPacketSkipListener2(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        //跳过红包,不使用
        popup.redId = "99999";
        popup.submitJoin();
    }
}
