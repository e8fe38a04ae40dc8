/*
 * Opens ProductDetailsActivity for the tapped commodity, passing its id under "productId" and its
 * period under "betPeriods". The bean is the one captured when the card was bound, so later
 * recycling of the holder does not change what this tap opens.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.activity.ProductDetailsActivity;

class CommodityItemClickListener2 implements View.OnClickListener{

    final CommodityAdapter2 adapter;
    final CommodityBean commodity;

    CommodityItemClickListener2(CommodityAdapter2 adapter, CommodityBean commodity){
        this.adapter = adapter;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ProductDetailsActivity.class);
        intent.putExtra("productId", commodity.getId());
        intent.putExtra("betPeriods", commodity.getBetPeriods());
        adapter.activity.startActivity(intent);
    }
}
