/*
 * Handles the server's reply to the WeChat login post. OkGo calls convertSuccess, which parses the
 * body into a CarouselBean and also stores the nested LoginDataBean on the activity. onSuccess
 * then passes the bean to handleLoginResult, which saves credentials, posts an EventBus string and
 * closes the activity. onError only closes the activity.
 */
package com.example.abdc.wxapi;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.LoginDataBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

class WeixinLoginCallback extends AbsCallback {
    final WXEntryActivity activity;

    WeixinLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    public CarouselBean parseLoginResponse(Response response) throws IOException {
        // The body is read once here, and the text goes through two parses: the outer object, then
        // its result field.
        String responseData = response.body().string();
        System.out.println("LoginActivity: 非官方下");
        CarouselBean bean = App.gson.fromJson(responseData, CarouselBean.class);
        this.activity.loginData = App.gson.fromJson(bean.getResult(), LoginDataBean.class);
        return bean;
    }

    public void handleLoginResult(CarouselBean bean, Call call, Response response) {
        // Code "1001" stores id and token only if loginData parsed to non-null, and "7777" just
        // posts "259". Any other code leaves the activity open.
        if ("1001".equals(bean.getCode())) {
            if (this.activity.loginData != null) {
                SpUtils.putValue(this.activity, "id", this.activity.loginData.getId());
                SpUtils.putValue(this.activity, "token", this.activity.loginData.getToken());
                EventBus.getDefault().post("258");
                this.activity.finish();
            }
        } else if ("7777".equals(bean.getCode())) {
            EventBus.getDefault().post("259");
            this.activity.finish();
        }
    }

    @Override
    public Object convertSuccess(Response response) throws IOException {
        return parseLoginResponse(response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        this.activity.finish();
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleLoginResult((CarouselBean) t, call, response);
    }
}
