/*
 * Opens AddpathActivity for the tapped address row. The whole bean travels as one Serializable
 * extra under the key "addressinforBean". The target must read it back by that key, and the bean
 * type has to implement Serializable for putSerializable to accept it.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.abdc.bean.AddressinforBean;
import com.example.abdc.ui.activity.AddpathActivity;

class AddressEditClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressinforBean address;
    private String addressId;

    AddressEditClickListener(AddressAdapter adapter, AddressinforBean address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, AddpathActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressinforBean", address);
        addressId = address.getId();
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

}
