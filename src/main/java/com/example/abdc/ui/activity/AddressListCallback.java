/*
 * Handles the address-list request for PathActivity. convertSuccess parses the body into a
 * CarouselBean and stores it on the activity. For any code other than 8888 it also parses the
 * bean's result into a list of AddressinforBean, using AddressListTypeToken, and stores the list
 * in activity.addresses. onSuccess then reads those activity fields rather than only its argument,
 * so it depends on convertSuccess having run for the same response. A network error, or a code
 * other than 1001 and 8888, shows a toast and hides loading.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地址列表回调监听
 */
class AddressListCallback extends AbsCallback<CarouselBean> {
    final PathActivity activity;

    AddressListCallback(PathActivity activity) {
        this.activity = activity;
    }

    @Override
    public CarouselBean convertSuccess(Response response) throws IOException {
        CarouselBean carouselBean = App.gson.fromJson(response.body().string(), CarouselBean.class);
        activity.carouselBean = carouselBean;
        String code = activity.carouselBean.getCode();
        if (!"8888".equals(code)) {
            // The list is cleared before parsing, so a parse that throws leaves null here rather
            // than the previous request's list.
            activity.addresses = null;
            Type addressType = new AddressListTypeToken(this).getType();
            activity.addresses = App.gson.fromJson(activity.carouselBean.getResult(), addressType);
        }
        return carouselBean;
    }

    @Override
    public void onSuccess(CarouselBean carouselBean, Call call, Response response) {
        String code = carouselBean.getCode();
        // With code 1001, a non-empty list hides flLayout and refreshes the adapter; an empty or
        // missing list shows flLayout and leaves the adapter as it was.
        if ("1001".equals(code)) {
            if (activity.addresses != null && activity.addresses.size() > 0) {
                activity.hideLoading();
                activity.flLayout.setVisibility(View.GONE);
                activity.addressAdapter.setAddresses(activity.addresses);
                activity.addressAdapter.notifyDataSetChanged();
            } else {
                activity.hideLoading();
                activity.flLayout.setVisibility(View.VISIBLE);
            }
        } else if ("8888".equals(activity.carouselBean.getCode())) {
            activity.showMaintenanceDialog();
        } else {
            ToastUtils.showToastWithLength(response + "地址查询失败,请检查网络");
            activity.hideLoading();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToastWithLength(response + "地址查询失败,请检查网络");
        activity.hideLoading();
    }
}
