/*
 * Handles the sign request's response. It unwraps the result string from a CarouselBean envelope
 * into an AliPaySignBean and stores it on the owner. Parsing happens in convertSuccess, so the
 * bean is already set when onSuccess checks the code and calls pay().
 */
package com.example.abdc.pay;

import com.example.abdc.bean.AliPaySignBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class SignCallback extends AbsCallback<CarouselBean> {
    final AliPayHelper owner;

    SignCallback(AliPayHelper owner) {
        this.owner = owner;
    }

    public CarouselBean parseResponse(Response response) throws IOException {
        // The body can be read only once, so the envelope is parsed from this single read.
        CarouselBean carouselBean = App.gson.fromJson(response.body().string(), CarouselBean.class);
        // The result field holds nested JSON text, so it is parsed a second time.
        owner.signBean = App.gson.fromJson(carouselBean.getResult(), AliPaySignBean.class);
        return carouselBean;
    }

    @Override
    public CarouselBean convertSuccess(Response response) throws IOException {
        return parseResponse(response);
    }

    @Override
    public void onSuccess(CarouselBean carouselBean, Call call, Response response) {
        onBeanReceived(carouselBean, call, response);
    }

    public void onBeanReceived(CarouselBean carouselBean, Call call, Response response) {
        // Only code "1001" proceeds to payment; any other code just shows a toast.
        if ("1001".equals(carouselBean.getCode())) {
            owner.pay();
        } else {
            ToastUtils.showToastWithLength("服务器请求数据失败");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The parent handling runs first, then the failure toast.
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("服务器请求数据失败");
    }

}
