/*
 * Reacts to the reply of an avatar change request. onSuccess receives the body as a String, and
 * handleResponse parses it into a CarouselBean and picks a toast by code.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class AvatarUpdateCallback extends StringCallback {
    final MyinforActivity activity;

    AvatarUpdateCallback(MyinforActivity myinforactivity) {
        this.activity = myinforactivity;
    }


    /**
     * Code 1001 shows activity.avatarBitmap. Code 1014 gets its own
     * toast, and other codes show nothing.
     */
    public void handleResponse(String s, Call call, Response response) {
        CarouselBean result = App.gson.fromJson(s, CarouselBean.class);
        String code = result.getCode();
        if ("1001".equals(code)) {
            ToastUtils.showToastWithLength("头像修改成功");
            // The bitmap the activity already holds is shown; nothing is fetched back from the
            // server.
            activity.avatarView.setImageBitmap(activity.avatarBitmap);
        }
        if ("1014".equals(code)) {
            ToastUtils.showToastWithLength("头像只能修改一次");
        }
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResponse((String) t, call, response);
    }
}
