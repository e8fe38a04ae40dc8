/*
 * Opens the product details screen from the adapter's context and passes only the bean's id as
 * productId. Unlike the period listeners, it adds no betPeriods extra.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class ProductDetailsClickListener implements View.OnClickListener {
    final BettingAdapter adapter;
    final BettingBean bean;

    ProductDetailsClickListener(BettingAdapter adapter, BettingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailsActivity.class);
        intent.putExtra("productId", bean.getId());
        adapter.context.startActivity(intent);
    }
}
