/*
 * Back-to-home click handler. It starts MainActivity, launches a DelayedEventThread that posts
 * "1003" on EventBus after 30 ms, and finishes the product details page.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 商品详情页返回主页的点击监听器
 */
class ProductDetailsBackClickListener implements View.OnClickListener
{
    final ProductDetailsActivity activity;
    ProductDetailsBackClickListener(ProductDetailsActivity activity){ this.activity = activity;}

    @Override public void onClick(View v)
    {
        Intent intent = new Intent(activity.getApplication(), MainActivity.class);
        activity.startActivity(intent);
        //延迟发送
        new DelayedEventThread(this).start();
        activity.finish();
    }
}
