/*
 * Handles the past-lottery list response. parseResponse turns the body into a CarouselBean.
 * handleResult decodes its result as a list of PastLotteryBean, which either replaces the
 * activity's lotteryList or is added to it. It then ends the loading and refresh indicators and
 * shows the list or the empty layout, while code 8888 shows the maintenance dialog instead. The
 * callback writes straight into the activity's pastLotteries, lotteryList, adapter and layouts, so
 * each request gets its own instance with the append flag it needs.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class BeforeNotesCallback extends AbsCallback {
    final BeforeNotesActivity activity;
    /**
     * True for a load-more request, whose page goes after the rows already shown; false for a
     * refresh, which replaces them.
     */
    final boolean append;

    BeforeNotesCallback(BeforeNotesActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    /**
     * convertSuccess calls this on the network thread; the lists the adapter shows are left to
     * handleResult, on the main thread.
     */
    public CarouselBean parseResponse(Response response) throws IOException {
        return App.gson.fromJson(response.body().string(), CarouselBean.class);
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
        if ("1001".equals(carouselBean.getCode())) {
            activity.pastLotteries = null;
            activity.pastLotteries = App.gson.fromJson(carouselBean.getResult(), new PastLotteryListToken(this).getType());
            // Example: with 10 rows shown and 5 returned, append gives 15 rows, and a refresh
            // gives 5.
            if (append) {
                activity.lotteryList.addAll(activity.pastLotteries);
            } else {
                activity.lotteryList = activity.pastLotteries;
            }
        }
        // These indicators end for every code, so a refresh does not stay spinning on a non-1001
        // reply.
        activity.hideLoading();
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
        if ("1001".equals(carouselBean.getCode())) {
            if (activity.lotteryList != null && activity.lotteryList.size() > 0) {
                activity.adapter.setLotteries(activity.lotteryList);
                activity.adapter.notifyDataSetChanged();
                activity.emptyLayout.setVisibility(View.GONE);
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }else if ("8888".equals(carouselBean.getCode())) {
            activity.showMaintenanceDialog();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.hideLoading();
        super.onError(call, response, e);
        activity.refreshLayout.endLoadingMore();
        activity.refreshLayout.endRefreshing();
    }
}
