package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class ForgetAccountCallback extends StringCallback {
    final ForgetActivity activity;

    ForgetAccountCallback(ForgetActivity activity) {
        this.activity = activity;
    }

    /**
     * Code 1001 means the number is accepted: the button is disabled and an SMS code is sent to
     * activity.num. Code 1007 means an invalid number and 1011 an unknown account. Other codes
     * show nothing.
     */
    public void handleResult(String result, Call call, Response response) {
        CarouselBean beans = App.gson.fromJson(result, CarouselBean.class);
        String ret = beans.getCode();
        beans.getResult();
        if ("1001".equals(ret)) {// 验证成功
            activity.getAuthCodeButton.setEnabled(false);
            activity.sendAuthCode(activity.num);
        } else if ("1007".equals(ret)) {
            ToastUtils.showToastWithLength("不合法的手机号");
        }else if ("1011".equals(ret)) {
            ToastUtils.showToastWithLength("账户不存在!");
        }  else if ("8888".equals(ret)) {
            activity.showMaintenanceDialog();
        }
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {

        handleResult((String) o, call, response);
    }
}
