/*
 * Click handler that opens ProductDetailsActivity for one betting item, passing its id as
 * productId and its period as betPeriods. It starts from the adapter's context, and the bean is
 * fixed at construction, so each row's listener keeps its own item.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class ProductDetailsClickListener2 implements View.OnClickListener {
    final BettingAdapter adapter;
    final BettingBean bean;

    ProductDetailsClickListener2(BettingAdapter adapter, BettingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailsActivity.class);
        intent.putExtra("productId", bean.getId());
        intent.putExtra("betPeriods", bean.getBetPeriods());
        adapter.context.startActivity(intent);
    }
}
