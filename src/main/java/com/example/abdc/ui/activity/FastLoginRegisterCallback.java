/*
 * Handles the registration response for FastLoginActivity, hiding the loading indicator first. A
 * null body or a network error shows a failure toast; otherwise the CarouselBean code picks the
 * outcome. 1001 confirms and closes the activity, 1009, 1010 and 1008 show code or account
 * messages, and 8888 opens the maintenance dialog. Other codes show nothing.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class FastLoginRegisterCallback extends StringCallback {
    final FastLoginActivity activity;

    FastLoginRegisterCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    public void handleResult(String result, Call call, Response response) {
        activity.hideLoading();
        // A null body skips parsing and shows the failure toast below.
        if (result != null) {
            CarouselBean beans = App.gson.fromJson(result, CarouselBean.class);
            String ret = beans.getCode();
            if ("1001".equals(ret)) {
                ToastUtils.showToastWithLength("注册完成,快去登录吧!!");
                activity.hideLoading();
                activity.finish();

            } else if ("1009".equals(ret)) {
                ToastUtils.showToastWithLength("请重新获取验证码");
            } else if ("1010".equals(ret)) {
                ToastUtils.showToastWithLength("验证码错误");
            } else if ("1008".equals(ret)) {
                ToastUtils.showToastWithLength("该账号已存在");
            }  else if ("8888".equals(ret)) {
                activity.showMaintenanceDialog();
            }
        } else {
            ToastUtils.showToastWithLength("注册失败,请重新登录");
        }
    }
    @Override
    public void onSuccess(Object o, Call call, Response response) {
        handleResult((String) o, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.hideLoading();
        // Loading is hidden before the base handler runs, as it is in onSuccess.
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("注册失败,请检查网络!");
    }
}
