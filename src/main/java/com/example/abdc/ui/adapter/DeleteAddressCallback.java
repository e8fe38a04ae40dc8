package com.example.abdc.ui.adapter;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles the delete response. Only code 1001 counts as success.
 */
class DeleteAddressCallback extends StringCallback {

    final AddressDeleteDialogListener parent;

    DeleteAddressCallback(AddressDeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        handleDeleteResult(s, call, response);
    }

    public void handleDeleteResult(String s, Call call, Response response) {
        // The reply is parsed as CarouselBean only to read its code field.
        CarouselBean bean = App.gson.fromJson(s, CarouselBean.class);

        if ("1001".equals(bean.getCode())) {
            ToastUtils.showToastWithLength("地址删除成功");
            // The removal uses the position captured at bind time, then the adapter is redrawn.
            // Any other code only shows the failure toast.
            // selectedIndex is found again in the shorter list: -1 when the default row went.
            AddressAdapter adapter = parent.parent.adapter;
            adapter.addresses.remove(parent.parent.position);
            adapter.selectedIndex = -1;
            adapter.setAddresses(adapter.addresses);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastWithLength("删除失败,请检查网络");
        }
    }

}
