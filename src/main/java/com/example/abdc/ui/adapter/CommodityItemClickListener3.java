/*
 * Opens ProductDetailsActivity for the tapped commodity, passing its id as the "productId" extra
 * and starting from the owning adapter's activity.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class CommodityItemClickListener3 implements View.OnClickListener {
    final CommodityAdapter3 owner;
    final CommodityBean commodity;

    CommodityItemClickListener3(CommodityAdapter3 owner, CommodityBean commodity) {
        this.owner = owner;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, ProductDetailsActivity.class);
        intent.putExtra("productId", commodity.getId());
        owner.activity.startActivity(intent);
    }
}
