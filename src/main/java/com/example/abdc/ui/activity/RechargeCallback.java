/*
 * Handles the reply to a phone recharge request for RechargePhoneActivity. convertSuccess parses
 * the body into a CarouselBean with the shared Gson, and onSuccess passes it to onResult. Both
 * onResult and onError hide the loading indicator first; 1001 closes the activity, 8888 opens the
 * maintenance dialog, and any other code or a network error shows the same failure toast.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class RechargeCallback extends AbsCallback<CarouselBean> {
    final RechargePhoneActivity activity;

    RechargeCallback(RechargePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public CarouselBean convertSuccess(final Response response) throws IOException {
        return App.gson.fromJson(response.body().string(), CarouselBean.class);
    }

    public void onResult(CarouselBean result, Call call, Response response) {
        activity.hideLoading();
        if ("1001".equals(result.getCode())) {
            activity.finish();
        } else if ("8888".equals(result.getCode())) {
            activity.showMaintenanceDialog();
        } else {
            ToastUtils.showToast(activity, "充值失败");
        }
    }

    @Override
    public void onSuccess(CarouselBean result, Call call, Response response) {
        onResult(result, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.hideLoading();
        ToastUtils.showToast(activity, "充值失败");
    }
}
