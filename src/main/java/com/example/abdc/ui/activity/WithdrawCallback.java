/*
 * Handles the reply to a withdrawal request for RecycleActivity: convertSuccess parses the body
 * into a CarouselBean with the shared Gson and onSuccess passes it to onResult. A 1001 code closes
 * the activity; every other code, 8888 included, and any network error show the same failure
 * toast.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class WithdrawCallback extends AbsCallback<CarouselBean> {
    final RecycleActivity activity;

    WithdrawCallback(RecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public CarouselBean convertSuccess(final Response response) throws IOException {
        return App.gson.fromJson(response.body().string(), CarouselBean.class);
    }

    public void onResult(CarouselBean result, Call call, Response response) {
        if ("1001".equals(result.getCode())) {
            activity.finish();
        } else {
            ToastUtils.showToast(activity, "提现失败");
        }
    }

    @Override
    public void onSuccess(CarouselBean result, Call call, Response response) {
        onResult(result, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToast(activity, "提现失败");
    }
}
