/*
 * Handles a tap on an address row's marker and keeps at most one row of the adapter's list in
 * state "1002", tracked by the adapter's selectedIndex (-1 when no row holds it). A tap on the row
 * that already holds it does nothing. Otherwise the local beans are changed, each change is posted
 * to the update endpoint, and the list is redrawn. The local state moves without waiting for a
 * reply, and the replies go to DefaultAddressCallback.
 */
package com.example.abdc.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

class AddressDefaultClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final int position;

    AddressDefaultClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no stored token this is the empty default, so postState sends nothing, yet the
        // local marker still moves.
        String token = (String) SpUtils.getValue(adapter.context, "token", "");

        if (adapter.selectedIndex != position) {
            // With no row marked yet, one request goes out. Otherwise two go out: with
            // selectedIndex 2 and a tap on row 5, "1001" is posted for row 2, then "1002" for row
            // 5.
            if (adapter.selectedIndex == -1) {
                String id = adapter.addresses.get(position).getId();
                postState(id, token, "1002");
                adapter.addresses.get(position).setState("1002");
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
            } else {

                String id = adapter.addresses.get(adapter.selectedIndex).getId();
                adapter.addresses.get(adapter.selectedIndex).setState("1001");

                postState(id, token, "1001");

                String tappedId = adapter.addresses.get(position).getId();
                adapter.addresses.get(position).setState("1002");
                postState(tappedId, token, "1002");

                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void postState(String id, String token, String state) {
        // An empty id, token or state skips the request silently.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(state)) {
            OkGo.post(ApiUrls.UPDATE_ADDRESS_URL)
                .tag(this)
                .cacheKey("addpath")
                .cacheMode(CacheMode.NO_CACHE)
                .params("token", token)
                .params("id", id)
                .params("state", state)
                .execute(new DefaultAddressCallback(this));
        }
    }

}
