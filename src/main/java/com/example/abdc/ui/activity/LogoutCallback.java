/*
 * Handles the logout reply for MyinforActivity. onSuccess parses the body and always opens
 * LoginActivity; only a 1001 code also clears the stored id and token and finishes the current
 * screen. A network error clears id and token and opens LoginActivity without finishing.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class LogoutCallback extends StringCallback {
    final MyinforActivity activity;

    LogoutCallback(MyinforActivity myinforactivity) {
        this.activity = myinforactivity;
    }

    public void handleResponse(String s, Call call, Response response) {
        CarouselBean result = App.gson.fromJson(s, CarouselBean.class);
        String code = result.getCode();
        result.getResult();
        if ("1001".equals(code)) {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
            // "mobile" is left stored in every branch. A null "id" removes the key, so hasKey says
            // logged out too.
            SpUtils.putValue(activity, "id", null);
            SpUtils.putValue(activity, "token", "");
            activity.finish();
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // The same keys are cleared as on 1001, but the activity is not finished.
        SpUtils.putValue(activity, "id", null);
        SpUtils.putValue(activity, "token", "");
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResponse((String) t, call, response);
    }
}
