/*
 * Reads the password-change response as a CarouselBean and acts on its code. 1001 confirms and
 * closes ChangePWActivity, 1009 and 1010 show verification-code messages, 7777 shows a long
 * account message and 8888 opens the maintenance dialog. Any other code does nothing.
 */
package com.example.abdc.ui.activity;

import android.widget.Toast;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class ChangePwCallback extends StringCallback {
    final ChangePWActivity activity;

    ChangePwCallback(ChangePWActivity activity) {
        this.activity = activity;
    }

    public void handleResult(String result, Call call, Response response) {
        CarouselBean carouselBean = App.gson.fromJson(result, CarouselBean.class);
        String ret = carouselBean.getCode();
        if ("1001".equals(ret)) {
            ToastUtils.showToastWithLength("新密码设置成功");
            // Finishing returns to the previous screen once the new password is accepted.
            activity.finish();

        } else if ("1009".equals(ret)) {
            ToastUtils.showToastWithLength("请重新获取验证码");
        } else if ("1010".equals(ret)) {
            ToastUtils.showToastWithLength("验证码错误");
        }else if ("7777".equals(ret)) {//账号异常
            // Only this branch hides the loading indicator; the other codes leave it as it is.
            activity.hideLoading();
            Toast.makeText(activity.getApplicationContext(),"账号异常,请联系客服\r\n客服QQ:123456789",Toast.LENGTH_LONG).show();
        }  else if ("8888".equals(carouselBean.getCode())) {
            activity.showMaintenanceDialog();
        }


    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        handleResult((String) o, call, response);
    }
}
