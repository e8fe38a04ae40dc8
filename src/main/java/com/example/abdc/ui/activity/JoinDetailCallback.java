/*
 * Fetches a joined bet's details for JoinDetailActivity. convertSuccess parses the envelope and,
 * for any code but 8888, also parses its result into the activity's bettingTime. onSuccess hides
 * loading and, on 1001, fills the title, the trip counts and the adapter's items from bettingTime.
 * Code 5000 opens LoginActivity and finishes, 8888 opens the maintenance dialog, and other codes
 * change nothing beyond hiding loading.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.MyBettingTimeBean;
import com.example.abdc.ui.App;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class JoinDetailCallback extends AbsCallback {
    final JoinDetailActivity activity;

    JoinDetailCallback(JoinDetailActivity joindetailactivity) {
        this.activity = joindetailactivity;
    }

    public CarouselBean parseResponse(Response response) throws IOException {
        String json = response.body().string();
        CarouselBean carouselBean = App.gson.fromJson(json, CarouselBean.class);
        // The result is parsed for non-1001 codes too. Gson yields null for a null result, which
        // the null check in handleResult covers.
        if (!"8888".equals(carouselBean.getCode())) {
            activity.bettingTime = App.gson.fromJson(carouselBean.getResult(), MyBettingTimeBean.class);
            return carouselBean;
        } else {
            return carouselBean;
        }
    }

    public void handleResult(CarouselBean carouseBean, Call call, Response response) {
        activity.hideLoading();
        String code = carouseBean.getCode();
        if ("1001".equals(code)) {
            if (activity.bettingTime != null) {
                activity.detailTitle.setText(activity.bettingTime.getName());
                activity.numberText.setText(activity.bettingTime.getBettingTrips());
                activity.countText.setText(activity.bettingTime.getBettingTrips());
                // The list is kept in activity.items as well as handed to the adapter.
                activity.items = activity.bettingTime.getBuyNumber();
                activity.adapter.setItems(activity.items);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            if ("5000".equals(code)) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
                activity.finish();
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
        // Errors only hide loading here; no toast is shown.
        activity.hideLoading();
        super.onError(call, response, e);
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResult((CarouselBean) t, call, response);
    }
}
