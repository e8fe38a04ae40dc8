/*
 * Handles a login reply for LoginActivity. convertSuccess parses the envelope and, unless the code
 * is 8888, its result into the activity's loginData. onSuccess hides loading and, on 1001 with
 * loginData present, stores id, token and mobile, posts "1004" on the default EventBus, restarts
 * the information service and finishes. Code 7777 shows a long account-problem toast, 8888 opens
 * the maintenance dialog, and other codes show nothing.
 */
package com.example.abdc.ui.activity;

import android.widget.Toast;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.LoginDataBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class LoginCallback extends AbsCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public CarouselBean parseResponse(Response response) throws IOException {
        String json = response.body().string();
        CarouselBean result = App.gson.fromJson(json, CarouselBean.class);
        // hideLoading is called here during conversion as well as at the start of handleResult.
        activity.hideLoading();
        if ("8888".equals(result.getCode())) {
            return result;
        } else {
            // Gson gives null for a null result, so a reply without data leaves loginData null,
            // and a 1001 code then does nothing further.
            activity.loginData =
                    App.gson.fromJson(result.getResult(), LoginDataBean.class);
            return result;
        }

    }


    public void handleResult(CarouselBean carouseBean, Call call, Response response) {
        activity.hideLoading();
        String code = carouseBean.getCode();
        if (("1001").equals(code)) {
            if (activity.loginData != null) {
                SpUtils.putValue(activity, "id", activity.loginData.getId());
                SpUtils.putValue(activity, "token", activity.loginData.getToken());
                if (activity.loginData.getMobile() != null) {
                    SpUtils.putValue(activity, "mobile", activity.loginData.getMobile());
                }
                // Subscribers on the default EventBus get "1004" only after the id, token and
                // mobile keys are written.
                org.greenrobot.eventbus.EventBus.getDefault().post("1004");
                activity.restartInformationService();
                activity.finish();

            }
        } else {
            if ("7777".equals(code)) {
                activity.hideLoading();
                Toast.makeText(activity.getApplicationContext(), "账号异常,请联系客服\r\n客服QQ:123456789", Toast.LENGTH_LONG).show();
            } else if ("8888".equals(code)) {
                activity.showMaintenanceDialog();
            }
        }
    }


    @Override
    public Object convertSuccess(Response response) throws IOException {
        return parseResponse(response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResult((CarouselBean) t, call, response);
    }
}
