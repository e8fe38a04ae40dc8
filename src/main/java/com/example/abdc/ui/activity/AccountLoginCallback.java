/*
 * Handles the reply to an account login request. convertSuccess parses the body into a
 * CarouselBean and, unless the code is 8888, also parses its result into the activity's loginData.
 * onSuccess then passes the bean to handleResult. On 1001 with loginData present, handleResult
 * stores id, token and mobile, posts "1004" on the default EventBus, restarts the information
 * service, hides loading and finishes the activity. Network errors, code 7777 and every other
 * code, 8888 included, end in a toast and hideLoading.
 */
package com.example.abdc.ui.activity;

import android.widget.Toast;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.LoginDataBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class AccountLoginCallback extends AbsCallback {
    final LoginActivity activity;

    AccountLoginCallback(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    /**
     * Called from convertSuccess. The body can be read only once, so the JSON is parsed twice:
     * first the outer envelope, then its result string into a LoginDataBean.
     */
    public CarouselBean parseResponse(Response response) throws IOException {
        String json = response.body().string();
        CarouselBean result = App.gson.fromJson(json, CarouselBean.class);
        if ("8888".equals(result.getCode())) {
            return result;
        } else {
            // Gson returns null for a null result string, so a reply carrying no data leaves
            // loginData null and handleResult skips the store step.
            activity.loginData =
                    App.gson.fromJson(result.getResult(), LoginDataBean.class);
            return result;
        }

    }


    public void handleResult(CarouselBean carouseBean, Call call, Response response) {
        String code = carouseBean.getCode();
        if (("1001").equals(code)) {
            if (activity.loginData != null) {
                SpUtils.putValue(activity, "id", activity.loginData.getId());
                SpUtils.putValue(activity, "token", activity.loginData.getToken());
                // mobile is written only when present, so a login without one keeps any mobile
                // stored earlier.
                if (activity.loginData.getMobile() != null) {
                    SpUtils.putValue(activity, "mobile", activity.loginData.getMobile());
                }
                org.greenrobot.eventbus.EventBus.getDefault().post("1004");
                activity.restartInformationService();
                //关闭loading
                activity.hideLoading();
                activity.finish();

            }
        } else {
            if ("7777".equals(code)) {
                activity.hideLoading();
                Toast.makeText(activity.getApplicationContext(), "账号异常,请联系客服\r\n客服QQ:123456789", Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.showToastWithLength("用户名或密码错误," + "请重新登录!");
                activity.hideLoading();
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
        ToastUtils.showToastWithLength("登录失败," + "请检查网络!");
        activity.hideLoading();
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResult((CarouselBean) t, call, response);
    }
}
