/*
 * Loads exchange-order data for OrderActivity. convertSuccess parses the response and, unless the
 * code is 8888, replaces activity.exchangeBean with the parsed result. onSuccess reads that field
 * to bind the product image, title, join count and a new ExchangeOrderAdapter for the list, then
 * picks the header text from the shop state. Code 5000 opens LoginActivity and 8888 calls
 * showMaintenanceDialog. Other codes, and request errors, show a request-failure toast.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.ExchangeBean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.adapter.ExchangeOrderAdapter;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 换购请求回调
 */
class ExchangeCallback extends AbsCallback<CarouselBean>
{
    final OrderActivity activity;
    ExchangeCallback(OrderActivity activity){ this.activity = activity;}

    @Override public CarouselBean convertSuccess(Response response) throws IOException 
    {
        String responseData = response.body().string();
        CarouselBean carouselBean = App.gson.fromJson(responseData,CarouselBean.class);
        String code = carouselBean.getCode();
        if (!"8888".equals(code)){
            // The field is nulled first, so a parse that throws leaves it null rather than holding
            // an earlier order.
            activity.exchangeBean = null;
            activity.exchangeBean  = App.gson.fromJson(carouselBean.getResult(),ExchangeBean.class);
        }
        return  carouselBean;
    }

    @Override public void onSuccess(CarouselBean carouselBean, Call call, Response response)
    {
        // Loading is hidden before branching, so every response code clears it.
        activity.hideLoading();
        String code = carouselBean.getCode();
        if ("1001".equals(code)){
            if (activity.exchangeBean!=null){
                Glide.with(activity).load(activity.exchangeBean.getComImg()).into(activity.productImage);
                activity.titleView.setText(activity.exchangeBean.getShopName());
                activity.joinNumberView.setText(activity.exchangeBean.getBettingTrips());
                // Each successful response builds a new adapter rather than updating the existing
                // one.
                ExchangeOrderAdapter exchangeAdapter = new ExchangeOrderAdapter(activity,activity.exchangeBean);
                activity.listView.setAdapter(exchangeAdapter);

                //根据不同的状态来处理订单页面展示
                if (!TextUtils.isEmpty(activity.exchangeBean.getShopState())){
                    switch (activity.exchangeBean.getShopState()){
                        case "1001":
                            activity.headerTitleView.setText("已兑换欢乐豆");
                            break;
                        case "1002":
                            activity.headerTitleView.setText("已兑换商品");
                            break;
                        case "1003":
                            activity.headerTitleView.setText("已担保回收");
                            break;
                        case "1004":
                            activity.headerTitleView.setText("已充值到手机");
                            break;
                        case "1005":
                            activity.headerTitleView.setText("请确认商品的接收形式");
                            break;
                    }
                }
            }
        }else if ("5000".equals(code)){
            ToastUtils.showToastWithLength("登录超时!");
            Intent intent = new Intent(activity, LoginActivity.class);
            // LoginActivity is started, but this page is not finished, so it stays underneath.
            activity.startActivity(intent);
        }else if ("8888".equals(code)){
            activity.showMaintenanceDialog();
        }else {
            ToastUtils.showToastWithLength("请求失败");
        }
    }

    @Override public void onError(Call call, Response response, Exception e)
    {
        activity.hideLoading();
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("请求失败");
    }
}
