/*
 * Handles the reply to an edit-address request like the add callback, without its 1013 case:
 * onSuccess forwards the body to onResult, which parses it into a CarouselBean, records its code
 * on the activity and branches. 1001 toasts success and closes the activity, 8888 opens the
 * maintenance dialog, and any other code or a network error toasts a failure.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class AddressEditCallback extends StringCallback {
    final AddpathActivity activity;
    AddressEditCallback(AddpathActivity activity){this.activity = activity;}
    public void onResult(String s, Call call, Response response) {
        CarouselBean carousel = App.gson.fromJson(s, CarouselBean.class);
        // The reply code is kept in activity.replyCode.
        activity.replyCode = carousel.getCode();
        if ("1001".equals(activity.replyCode)){
            ToastUtils.showToastWithLength("地址修改成功");
            activity.finish();
        } else if ("8888".equals(activity.replyCode)) {
            activity.showMaintenanceDialog();
        } else {
            ToastUtils.showToastWithLength("地址修改失败,请检查后重新修改");
        }
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        onResult(s,call,response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("网络错误,请检查网络");
    }
}
