/*
 * Loads product details for ProductDetailsActivity. convertSuccess parses the response and, unless
 * the code is 8888, stores the parsed ProductCommodBean in activity.product. onSuccess stops the
 * pull-to-refresh and loading indicators, then on code 1001 calls bindProduct if a product was
 * parsed. Code 5000 sends the user to LoginActivity and finishes the page, code 8888 calls
 * showMaintenanceDialog, and other codes show a failure toast.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.ProductCommodBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品详情请求回调
 */
class ProductDetailsCallback extends AbsCallback<CarouselBean>
{
    final ProductDetailsActivity activity;
    ProductDetailsCallback(ProductDetailsActivity activity){ this.activity = activity;}

    @Override public CarouselBean convertSuccess(Response response) throws IOException
    {
        CarouselBean carouselBean = App.gson.fromJson(response.body().string(),CarouselBean.class);
        String code = carouselBean.getCode();
        // product is not cleared here, so code 8888 leaves any earlier value in place.
        if (!"8888".equals(code))
            //解析
            activity.product = App.gson.fromJson(carouselBean.getResult(),ProductCommodBean.class);
        return carouselBean;
    }

    @Override public void onSuccess(CarouselBean carouselBean, Call call, Response response)
    {
        activity.refreshLayout.endRefreshing();
        activity.hideLoading();
        String code = carouselBean.getCode();
        if ("1001".equals(code)){
            if (activity.product != null)
                activity.bindProduct();
        }else if ("5000".equals(code)){
            ToastUtils.showToastWithLength("登录超时,请重新登录.");
            Intent intent = new Intent(activity,LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }else if ("8888".equals(carouselBean.getCode())) {
            activity.showMaintenanceDialog();
        } else {
            ToastUtils.showToastWithLength("请求数据失败!");
        }
    }

    @Override public void onError(Call call, Response response, Exception e)
    {
        // Both indicators are stopped on error too, so a failed pull-to-refresh does not keep
        // spinning.
        activity.refreshLayout.endRefreshing();
        activity.hideLoading();
        super.onError(call, response, e);
    }
}
