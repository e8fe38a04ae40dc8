/*
 * Opens a BuyPopup over the adapter's activity for the commodity captured at bind time. A new
 * popup is built on every tap, and its second constructor argument is passed as null.
 */
package com.example.abdc.ui.adapter;

import android.view.View;

import com.example.abdc.bean.CommodityBean;
import com.example.shop.widget.BuyPopup;

class CommodityParticipateClickListener implements View.OnClickListener{

    final CommodityAdapter2 adapter;
    final CommodityBean commodity;
    CommodityParticipateClickListener(CommodityAdapter2 adapter, CommodityBean commodity){
        this.adapter = adapter;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        new BuyPopup(adapter.activity, null).showPopup(commodity);
    }
}
