/*
 * Loads one page of the bean ledger for HappyBeanDetailActivity, either replacing the list
 * (refresh) or adding to it (append, load more). convertSuccess parses the reply and, on 1001,
 * fills detailAllBean and activity.beans. onSuccess then stops the refresh layout's spinners and
 * hides loading; on 1001 it shows the money total and pushes the list to the adapter. Code 5000
 * sends the user to LoginActivity and 8888 opens the maintenance dialog. An append that fails, by
 * network error or by a non-1001 code, lowers the activity's page by one.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;

import com.example.abdc.bean.BeansDetailedAllBean;
import com.example.abdc.bean.BeansDetailedBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class HappyBeanDetailCallback extends AbsCallback {
    /**
     * Set in parseResponse and read in handleResult for the same reply, so each request uses its
     * own callback instance.
     */
    private BeansDetailedAllBean detailAllBean;
    final HappyBeanDetailActivity activity;
    /**
     * true for load-more: new entries are added to the existing list, and a failure lowers
     * activity.page.
     */
    final boolean append;

    HappyBeanDetailCallback(HappyBeanDetailActivity happyBeanDetailActivity, boolean append) {
        this.activity = happyBeanDetailActivity;
        this.append = append;
    }


    public CarouselBean parseResponse(Response response) throws IOException {
        String json = response.body().string();
        CarouselBean carouselBean = App.gson.fromJson(json, CarouselBean.class);
        // Only a 1001 reply carries the ledger. Under any other code neither detailAllBean nor
        // activity.beans is touched; handleResult answers the code on the main thread.
        if (!"1001".equals(carouselBean.getCode())) {
            return carouselBean;
        } else {
            detailAllBean = App.gson.fromJson(carouselBean.getResult(),
                    BeansDetailedAllBean.class);
            List<BeansDetailedBean> beans = detailAllBean.getData();
            if (append) {
                activity.beans.addAll(beans);
            } else {
                activity.beans = beans;
            }
            return carouselBean;
        }
    }

    public void handleResult(CarouselBean carouseBean, Call call, Response response) {
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
        activity.hideLoading();
        String code = carouseBean.getCode();
        // A failed load-more lowers page by one, for example 3 becomes 2. A failed refresh leaves
        // page unchanged.
        if (append && !"1001".equals(code)) {
            activity.page -= 1;
        }
        if ("1001".equals(code)) {
            // detailAllBean is set by parseResponse from this same 1001 reply.
            activity.countText.setText(detailAllBean.getMoney());
            // An empty list leaves the adapter untouched, so a refresh that returns no entries
            // keeps the rows already shown.
            if (activity.beans != null && activity.beans.size() > 0) {
                activity.adapter.setBeans(activity.beans);
                activity.adapter.notifyDataSetChanged();
            }
        } else if ("5000".equals(code)) {
            ToastUtils.showToastWithLength("登录超时," + "请重新登录! ");
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
            activity.finish();
        } else if ("8888".equals(code)) {
            activity.showMaintenanceDialog();
        }
    }

    @Override
    public Object convertSuccess(Response response) throws IOException {
        return parseResponse(response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.hideLoading();
        if (append) {
            activity.page -= 1;
        }
        super.onError(call, response, e);
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
    }


    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResult((CarouselBean) t, call, response);
    }
}
