/*
 * Handles the server reply to a default-address change. The body is parsed with the app-wide Gson
 * into a CarouselBean, and any code other than 1001 shows a failure toast. A transport error shows
 * a network toast instead. A successful change shows nothing.
 */
package com.example.abdc.ui.adapter;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class DefaultAddressCallback extends StringCallback {
    final AddressDefaultClickListener owner;

    DefaultAddressCallback(AddressDefaultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        CarouselBean bean = App.gson.fromJson(s, CarouselBean.class);
        if (!"1001".equals(bean.getCode())) {
            ToastUtils.showToastWithLength("默认地址修改失败,请检查后重新修改");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The base class's error handling still runs before the network toast.
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("网络错误,请检查网络");
    }
}
