/*
 * Lets a row act as a picker. Only when the adapter's state is "1001" does a tap return the
 * address to the hosting PathActivity and close it; in any other state the tap does nothing.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.AddressinforBean;
import com.example.abdc.ui.activity.PathActivity;

class AddressSelectClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressinforBean address;

    AddressSelectClickListener(AddressAdapter adapter, AddressinforBean address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if ("1001".equals(adapter.state)){
            Intent intent = new Intent();
            intent.putExtra("addressId", address.getId());
            intent.putExtra("consignee", address.getConsignee());
            intent.putExtra("consigneeMobile", address.getConsigneeMobile());
            // The address is a plain concatenation of province, city, area and detail with no
            // separators, so "A", "B", "C" and "12 Road" give "ABC12 Road".
            intent.putExtra("address", address.getProvince() + address.getCity() + address.getArea() + address.getDetailedAddress());
            // The cast requires adapter.context to be a PathActivity. Result code 1 carries the
            // four extras back to whoever started it.
            PathActivity addressDetailActivity = (PathActivity) adapter.context;
            addressDetailActivity.setResult(1, intent);
            addressDetailActivity.finish();
        }
    }

}
