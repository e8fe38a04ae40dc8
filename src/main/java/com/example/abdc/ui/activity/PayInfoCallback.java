/*
 * Fills RecycleActivity's nickname, account and phone fields from a server reply. convertSuccess
 * parses the raw body into a MyPayBean with the shared Gson; onSuccess hands it to onResult, which
 * first hides the loading indicator and then branches on the code. On 1001 it walks the returned
 * PayBean list and copies the three values from each entry whose state is 1001; 8888 opens the
 * maintenance dialog. A network error only hides the loading indicator.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.MyPayBean;
import com.example.abdc.bean.PayBean;
import com.example.abdc.ui.App;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取支付宝信息
 */
class PayInfoCallback extends AbsCallback<MyPayBean> {
    final RecycleActivity activity;

    PayInfoCallback(RecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public MyPayBean convertSuccess(Response response) throws IOException {
        return App.gson.fromJson(response.body().string(), MyPayBean.class);
    }

    public void onResult(MyPayBean payInfo, Call call, Response response) {
        activity.hideLoading();
        if ("1001".equals(payInfo.getCode())) {
            List<PayBean> payBeans = payInfo.getResult();
            if (payBeans.size() > 0) {
                // If several entries have state 1001, each overwrites the fields in turn, so the
                // last one in the list wins.
                for (PayBean pay : payBeans) {
                    switch (pay.getState()) {
                        case "1001":
                            activity.nicknameEdit.setText(pay.getAlipayNickName());
                            activity.payNumberEdit.setText(pay.getAccount());
                            activity.phoneEdit.setText(pay.getAlipayPhone());
                            break;
                        case "1002":

                            break;
                        case "1003":
                            break;
                    }
                }
            }
        } else if ("8888".equals(payInfo.getCode())) {
            activity.showMaintenanceDialog();
        }
    }

    @Override
    public void onSuccess(MyPayBean payInfo, Call call, Response response) {
        onResult(payInfo, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.hideLoading();
    }
}
