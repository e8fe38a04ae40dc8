/*
 * Shows a BuyPopup for one commodity when its join button is tapped. Each click builds a new popup
 * from the owning adapter's activity and fragment.
 */
package com.example.abdc.ui.adapter;

import android.view.View;

import com.example.abdc.bean.CommodityBean;
import com.example.shop.widget.BuyPopup;

class CommodityParticipateClickListener2 implements View.OnClickListener {
    final CommodityAdapter3 owner;
    final CommodityBean commodity;

    CommodityParticipateClickListener2(CommodityAdapter3 owner, CommodityBean commodity) {
        this.owner = owner;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        new BuyPopup(owner.activity, owner.fragment).showPopup(commodity);
    }
}
