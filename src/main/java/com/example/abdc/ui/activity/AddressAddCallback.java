/*
 * Handles the reply to an add-address request: onSuccess passes the body to onResult, which parses
 * it into a CarouselBean and branches on its code string. 1001 toasts success and closes the
 * activity, 8888 opens the activity's maintenance dialog, and codes other than these and 1013
 * toast a failure; onError toasts a network failure.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class AddressAddCallback extends StringCallback {
    final AddpathActivity activity;
    AddressAddCallback(AddpathActivity activity){this.activity = activity;}
    public void onResult(String s, Call call, Response response) {
        // Malformed JSON makes Gson throw here, before replyCode is assigned, so the activity
        // keeps its earlier code.
        CarouselBean carousel = App.gson.fromJson(s, CarouselBean.class);
        // The reply code is kept in activity.replyCode.
        activity.replyCode = carousel.getCode();
        // Code 1013 shows its own toast only.
        if ("1013".equals(activity.replyCode)) {
            ToastUtils.showToastWithLength("添加的地址满五个了!");
        } else if ("1001".equals(activity.replyCode)){
            ToastUtils.showToastWithLength("地址添加成功");
            activity.finish();
        } else if ("8888".equals(activity.replyCode)) {
            activity.showMaintenanceDialog();
        } else {
            ToastUtils.showToastWithLength("地址添加失败,请检查后重新添加");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("地址添加失败,请检查网络");
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        onResult(s,call,response);
    }
}
