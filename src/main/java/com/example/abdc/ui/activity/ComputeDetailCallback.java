/*
 * Fills ComputeDetailActivity from a single response. parseResponse decodes the body into a
 * CarouselBean and its result into the activity's reckonBean. handleResult then copies
 * reckonBean's values into the text views and hands its plist to a list adapter. Code 5000
 * replaces the screen with LoginActivity, 8888 shows the maintenance dialog, and other codes or a
 * network error show a failure toast. The loading indicator is hidden first on both the success
 * and the error path.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.Reckonbean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.adapter.ComputeDetailsAdapter;
import com.example.abdc.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class ComputeDetailCallback extends com.lzy.okgo.callback.AbsCallback {
    final ComputeDetailActivity activity;

    ComputeDetailCallback(ComputeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * For any code other than 8888, the result is parsed into reckonBean before handleResult reads
     * it. The maintenance dialog is left to handleResult, on the main thread.
     */
    public CarouselBean parseResponse(Response response) throws IOException {
        CarouselBean carouselBean = App.gson.fromJson(response.body().string(), CarouselBean.class);
        if (!"8888".equals(carouselBean.getCode())) {
            activity.reckonBean = App.gson.fromJson(carouselBean.getResult(), Reckonbean.class);
        }

        return carouselBean;
    }

    @Override
    public Object convertSuccess(Response response) throws IOException {
        return parseResponse(response);
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        handleResult((CarouselBean) o, call, response);
    }

    public void handleResult(CarouselBean carouselBean, Call call, Response response) {
        // Hidden before the code is checked, so it goes away whichever branch runs.
        activity.hideLoading();
        if ("1001".equals(carouselBean.getCode())) {
            // Gson returns null for a null result string, and in that case the views keep their
            // previous text.
            if (activity.reckonBean != null) {
                activity.valueTextView.setText(activity.reckonBean.getFixedvalue());
                activity.valueATextView.setText(activity.reckonBean.getNumbera());
                activity.valueBTextView.setText(activity.reckonBean.getNumberb());
                activity.qiTextView.setText(activity.reckonBean.getTicket());
                activity.luckyNumberTextView.setText(activity.reckonBean.getLuckno());

                // The list is kept on the activity as well as being given to the adapter below.
                activity.politicsbeanList = activity.reckonBean.getPlist();
                // The adapter is set only for a non-empty list; a missing plist sets none.
                if (activity.politicsbeanList != null && activity.politicsbeanList.size() > 0) {
                    ComputeDetailsAdapter computeDetailsAdapter = new ComputeDetailsAdapter(activity, activity.politicsbeanList);
                    activity.listView.setAdapter(computeDetailsAdapter);
                }
            }

        } else if ("5000".equals(carouselBean.getCode())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Finishing here removes this screen, so going back from the login screen does not
            // return to it.
            activity.finish();

        } else if ("8888".equals(carouselBean.getCode())) {
            activity.showMaintenanceDialog();

        } else {
            ToastUtils.showToastWithLength("请求失败");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.hideLoading();
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("请求失败");

    }
}
