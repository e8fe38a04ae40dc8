/*
 * Reads the nickname update reply. Code 1001 shows a success toast and reloads the profile through
 * the activity's loadUserInfo, so the name shown comes back from the server. Code 1015 shows a
 * once-only toast, and other codes show nothing.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class NicknameUpdateCallback extends StringCallback {
    /**
     * Reaches the activity through the save listener that started the request.
     */
    final NicknameSaveListener owner;

    NicknameUpdateCallback(NicknameSaveListener owner) {
        this.owner = owner;
    }


    public void handleResponse(String s, Call call, Response response) {
        CarouselBean result = App.gson.fromJson(s, CarouselBean.class);
        String code = result.getCode();
        if ("1001".equals(code)) {
            ToastUtils.showToastWithLength("昵称修改成功");
            owner.activity.loadUserInfo();
        }
        if ("1015".equals(code)) {
            ToastUtils.showToastWithLength("昵称只能修改一次");
        }
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResponse((String) t, call, response);
    }
}
