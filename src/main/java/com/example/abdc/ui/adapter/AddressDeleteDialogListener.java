/*
 * Reacts to the delete confirmation dialog. Its second button posts a delete request with the
 * address id and the stored token, and its first and third buttons do nothing. The reply goes to
 * DeleteAddressCallback, which reaches back through parent to the adapter and the captured row
 * position.
 */
package com.example.abdc.ui.adapter;

import android.content.DialogInterface;

import com.dialog.util.DialogListener;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

class AddressDeleteDialogListener extends DialogListener {

    final AddressDeleteClickListener parent;

    AddressDeleteDialogListener(AddressDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFirst(DialogInterface dialog) {

    }

    @Override
    public void onSecond(DialogInterface dialog) {
        String token = (String) SpUtils.getValue(parent.adapter.context, "token", "");
        String id = parent.address.getId();
        OkGo.post(ApiUrls.DELETE_ADDRESS_URL)
            .cacheKey("deleteAddress")
            .cacheMode(CacheMode.NO_CACHE)
            .params("id", id)
            .params("token", token)
            .execute(new DeleteAddressCallback(this));
    }

    @Override
    public void onThird(DialogInterface dialog) {

    }
}
