/*
 * Click handler for a product row's join button. It opens a BuyPopup for the row's bean using the
 * adapter's activity and fragment; the fragment is null until updateCommodities sets it.
 */
package com.example.abdc.ui.adapter;

import android.view.View;

import com.example.abdc.bean.CommodityBean;
import com.example.shop.widget.BuyPopup;

class CommodityActionListener implements View.OnClickListener {
    final CommodityAdapter adapter;
    final CommodityBean bean;

    CommodityActionListener(CommodityAdapter adapter, CommodityBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        new BuyPopup(adapter.activity, adapter.fragment).showPopup(bean);
    }
}
