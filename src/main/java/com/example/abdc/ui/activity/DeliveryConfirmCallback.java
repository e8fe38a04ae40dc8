/*
 * Handles the delivery-confirmation request for ProductAffirmActivity. The body is parsed into a
 * CarouselBean, and code 1001 finishes the activity. Any other code, or a request error, shows a
 * failure toast and leaves the page open.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认发货请求回调
 */
class DeliveryConfirmCallback extends AbsCallback<CarouselBean>
{
    final ProductAffirmActivity activity;
    DeliveryConfirmCallback(ProductAffirmActivity activity){ this.activity = activity;}

    @Override public CarouselBean convertSuccess(Response response) throws IOException
    {
        // The body is read once as a string, because an OkHttp response body can be consumed only
        // a single time.
        String responseData = response.body().string();
        return App.gson.fromJson(responseData,CarouselBean.class);
    }

    @Override public void onSuccess(CarouselBean carouselBean, Call call, Response response)
    {
        String code = carouselBean.getCode();
        if ("1001".equals(code)){
            //确认发货成功
            activity.finish();
        }else {
            ToastUtils.showToastWithLength("确认发货失败");
        }
    }

    @Override public void onError(Call call, Response response, Exception e)
    {
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("确认发货失败");
    }
}
