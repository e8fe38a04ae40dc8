/*
 * Click handler that opens ProductDetailsActivity for one betting item using only its id under
 * "productId"; no period is passed, unlike ProductDetailsClickListener2. The bean is fixed at
 * construction.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class ProductIdClickListener implements View.OnClickListener {
    final BettingAdapter adapter;
    final BettingBean bean;

    ProductIdClickListener(BettingAdapter adapter, BettingBean bean) {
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
