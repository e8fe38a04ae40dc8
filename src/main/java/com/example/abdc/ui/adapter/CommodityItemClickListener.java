/*
 * Click handler for a product row that opens the product details screen. It starts from the
 * adapter's activity and passes the bean's id as the productId extra.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class CommodityItemClickListener implements View.OnClickListener {
    final CommodityAdapter adapter;
    final CommodityBean bean;

    CommodityItemClickListener(CommodityAdapter adapter, CommodityBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProductDetailsActivity.class);
        intent.putExtra("productId", bean.getId());
        adapter.activity.startActivity(intent);
    }
}
