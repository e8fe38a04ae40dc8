/*
 * Answers a tap on a row's delete control by showing a confirmation dialog. The dialog listener
 * reads this object's adapter, address and position, so the row is removed only after the user
 * confirms and the server agrees.
 */
package com.example.abdc.ui.adapter;

import android.view.View;

import com.dialog.util.DialogUtils;
import com.example.abdc.bean.AddressinforBean;

class AddressDeleteClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressinforBean address;
    final int position;

    AddressDeleteClickListener(AddressAdapter adapter, AddressinforBean address, int position) {
        this.adapter = adapter;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showDialog(adapter.context, "", "确定要删除此地址吗?", "取消", "确定", "", true,
            true, new AddressDeleteDialogListener(this));
    }
}
