/*
 * Loads a page of CommodityBean products for TenYuanActivity, either replacing the shown list or
 * appending to it. convertSuccess parses the body into a CarouselBean with the activity's Gson;
 * onSuccess passes it to onResult, which updates the lists, stops the loading indicator and both
 * refresh-layout animations, then picks the UI outcome from the reply code. Network errors only
 * stop the indicator and the animations.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class ProductListCallback extends AbsCallback<CarouselBean> {
    final TenYuanActivity activity;
    /**
     * True for a load-more request that adds the page to the shown products; false for a fresh
     * load that replaces them.
     */
    final boolean append;

    ProductListCallback(TenYuanActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public CarouselBean convertSuccess(Response response) throws IOException {
        return activity.gson.fromJson(response.body().string(), CarouselBean.class);
    }

    public void onResult(CarouselBean carousel, Call call, Response response) {
        // The lists change here, on the main thread, before the UI step reads them: the adapter
        // holds activity.commodities itself. Only a 1001 reply is parsed as a product list; under
        // any other code the lists are left untouched.
        if ("1001".equals(carousel.getCode())) {
            List<CommodityBean> newList = activity.gson.fromJson(carousel.getResult(), new CommodityListToken(this).getType());
            // commodityList always holds only the latest page, whatever append is.
            activity.commodityList = newList;
            if (append) {
                activity.commodities.addAll(newList);
            } else {
                activity.commodities.clear();
                activity.commodities = newList;
            }
        }
        activity.hideLoading();
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
        if ("1001".equals(carousel.getCode())) {
            // With append, an empty page still counts the earlier items, so the empty view appears
            // only when nothing at all is held; 20 shown plus 0 new keeps 20 on screen, while a
            // fresh load of 0 hides the list.
            if (activity.commodities.size() > 0) {
                activity.adapter.setCommodities(activity.commodities);
                activity.adapter.notifyDataSetChanged();
            }else{
                activity.hideLoading();
                activity.refreshLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } else if ("8888".equals(carousel.getCode())) {
            activity.showMaintenanceDialog();
        } else {
            ToastUtils.showToastWithLength("请求数据失败!");
            activity.hideLoading();
        }
    }

    @Override
    public void onSuccess(CarouselBean carousel, Call call, Response response) {
        onResult(carousel, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.hideLoading();
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
    }
}
