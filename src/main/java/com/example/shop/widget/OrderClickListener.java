/*
 * Opens the order screen from the application context for the popup's product. It passes the
 * product id, bet periods, lucky id and a fixed state of "1001", then dismisses the popup window.
 */
package com.example.shop.widget;

import android.content.Intent;
import android.view.View;

import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.OrderActivity;

/**
 * 跳转到订单页面
 *
 */
class OrderClickListener implements View.OnClickListener {

    final LuckyPopup popup;

    OrderClickListener(LuckyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
	    Intent intent = new Intent(App.appContext, OrderActivity.class);
	    intent.putExtra("commodityId",popup.product.getId() );
	    intent.putExtra("betPeriods",popup.product.getBetPeriods() );
	    intent.putExtra("lotteryNo",popup.product.getLucky().getLuckyId());
	    intent.putExtra("state","1001");
	    // This flag is needed because the activity is started from the application context rather
	    // than from an activity.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    App.appContext.startActivity(intent);
        popup.popupWindow.dismiss();
    }
}
