/*
 * Opens the product details screen from the adapter's context, passing the bean's id and its
 * betPeriods value. It does the same as ProductDetailsPeriodListener.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class ProductDetailsPeriodCopyListener implements View.OnClickListener {
    final BettingAdapter adapter;
    final BettingBean bean;

    ProductDetailsPeriodCopyListener(BettingAdapter adapter, BettingBean bean) {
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
