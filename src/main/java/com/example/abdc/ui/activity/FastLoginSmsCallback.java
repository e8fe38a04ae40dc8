/*
 * Handles the response to an SMS code request in FastLoginActivity. The code button is enabled
 * again on every result and on every error. Code 1001 starts the activity's countDownTimer, which
 * keeps the button unclickable until it ends. Codes 6000 and 1012 show repeat-request or failure
 * messages.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class FastLoginSmsCallback extends StringCallback {
    final FastLoginActivity activity;

    FastLoginSmsCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    public void handleResult(String result, Call call, Response response) {
        activity.getAuthCodeButton.setEnabled(true);
        if (result != null) {
            CarouselBean beans = App.gson.fromJson(result, CarouselBean.class);
            String ret = beans.getCode();
            beans.getResult();
            // These are separate ifs, but ret holds one value, so at most one branch runs. Any
            // other code, 8888 included, shows nothing.
            if ("1001".equals(ret)) {//发送验证码成功
                activity.countDownTimer.start();
                ToastUtils.showToastWithLength("验证码已发往您手机");
            }
            if ("6000".equals(ret)) {//重复发送
                ToastUtils.showToastWithLength("一分钟之内不能重复请求验证码哦");
            }
            if ("1012".equals(ret)) {//发送验证码失败
                ToastUtils.showToastWithLength("验证码获取失败,请重新获取");
            }
        } else {
            ToastUtils.showToastWithLength("验证码获取失败,请重新获取");
        }
    }


    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Enabled again so the user can retry after a failed request.
        activity.getAuthCodeButton.setEnabled(true);
        ToastUtils.showToastWithLength("验证码获取失败,请检查网络!");
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        handleResult((String) o, call, response);
    }
}
