/*
 * Handles the purchase (join) request for PayActivty. convertSuccess only parses the CarouselBean.
 * On code 1001, onSuccess parses the result into activity.joinBean and passes its state, buy
 * money, shop name and order number to handleCode. Code 5000 sends the user to LoginActivity and
 * finishes this page, and code 8888 calls showMaintenanceDialog.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.JoinBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 购买请求回调
 */
class JoinCallback extends AbsCallback<CarouselBean>
{
    final PayActivty activity;
    JoinCallback(PayActivty activity){ this.activity = activity;}

    @Override public CarouselBean convertSuccess(Response response) throws IOException
    {
        return App.gson.fromJson(response.body().string(),CarouselBean.class);
    }

    @Override public void onSuccess(CarouselBean carouselBean, Call call, Response response)
    {
        String code = carouselBean.getCode();
        if ("1001".equals(code)){
            activity.hideLoading();
            // Parsing happens here in onSuccess rather than in convertSuccess, so joinBean is
            // replaced only when the code is 1001.
            activity.joinBean = App.gson.fromJson(carouselBean.getResult(),JoinBean.class);
            String state = activity.joinBean.getState();
            String buyMoney = activity.joinBean.getBuyMoney();
            String shopName = activity.joinBean.getShopName();
            String orderNo = activity.joinBean.getOrderNo();
            activity.handleCode(state,buyMoney,shopName,orderNo);
        }else if ("5000".equals(code)){
            activity.hideLoading();
            ToastUtils.showToastWithLength("登录超时,请重新登录");
            Intent intent = new Intent(activity,LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }else if ("8888".equals(carouselBean.getCode())) {
            activity.showMaintenanceDialog();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Any request error shows a purchase-failure toast and hides loading; the activity stays
        // open.
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("网络异常,购买失败");
        activity.hideLoading();
    }
}
