/*
 * Loads one address for ProductAffirmActivity. convertSuccess parses the response into a
 * CarouselBean and, unless the code is 8888, parses its result into activity.addressInfo.
 * onSuccess then fills the name, phone and address views from that field and records addressId. If
 * no address was parsed, if the code is neither 1001 nor 8888, or if the request errors,
 * checkAddressView is shown instead.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.example.abdc.bean.AddressinforBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地址加载请求回调
 */
class AddressLoadCallback extends AbsCallback<CarouselBean>
{
    final ProductAffirmActivity activity;
    AddressLoadCallback(ProductAffirmActivity activity){ this.activity = activity;}

    @Override public CarouselBean convertSuccess(Response response) throws IOException
    {
        String responseData = response.body().string();
        CarouselBean carouselBean = App.gson.fromJson(responseData,CarouselBean.class);
        String code = carouselBean.getCode();
        // addressInfo is not cleared here, so with code 8888 it keeps any value from an earlier
        // load.
        if (!"8888".equals(code)){
            activity.addressInfo = App.gson.fromJson(carouselBean.getResult(),AddressinforBean.class);
        }
        return carouselBean;
    }
    @Override public void onSuccess(CarouselBean carouselBean, Call call, Response response)
    {
        // Loading is hidden for every code, before any branching.
        activity.hideLoading();
        String code = carouselBean.getCode();
        if ("1001".equals(code)){
            if (activity.addressInfo !=null){
                activity.nameView.setText(activity.addressInfo.getConsignee());
                activity.phoneView.setText(activity.addressInfo.getConsigneeMobile());
                // Province, city, area and detailed address are joined with no separator; for
                // example, parts A, B, C and D show as ABCD.
                activity.addressView.setText(activity.addressInfo.getProvince()+
                        activity.addressInfo.getCity()+activity.addressInfo.getArea()+activity.addressInfo.getDetailedAddress());
                activity.addressId = activity.addressInfo.getId();
            }else {
                //更换地址
                activity.checkAddressView.setVisibility(View.VISIBLE);
            }
        }else if ("8888".equals(code)){
            activity.showMaintenanceDialog();
        } else {
            //更换地址
            activity.checkAddressView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onError(Call call, Response response, Exception e)
    {
        activity.hideLoading();
        super.onError(call, response, e);
        activity.checkAddressView.setVisibility(View.VISIBLE);  //更换地址
    }
}
