/*
 * Loads a page of BettingTimerBean records for ProductDetailsActivity and appends them to its
 * list. convertSuccess parses the body into a CarouselBean, stores it in activity.carousel and,
 * unless the code is 8888, parses its result string into the bettingTimers field; onSuccess then
 * passes the bean to onResult, which reads that field. So bettingTimers must be filled by
 * convertSuccess before onResult runs for a 1001 reply.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.example.abdc.bean.BettingTimerBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class ProductDetailsCarouselCallback extends AbsCallback<CarouselBean> {
    final ProductDetailsActivity activity;
    private List<BettingTimerBean> bettingTimers;

    ProductDetailsCarouselCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public CarouselBean convertSuccess(final Response response) throws IOException {
        activity.carousel = App.gson.fromJson(response.body().string(), CarouselBean.class);

        if (!"8888".equals(activity.carousel.getCode())) {
            bettingTimers =
                    App.gson.fromJson(activity.carousel.getResult(), new BettingTimerListToken(this).getType());
        }
        return activity.carousel;
    }

    public void onResult(CarouselBean carousel, Call call, Response response) {
        if (carousel != null) {
            if ("1001".equals(carousel.getCode())) {
                // Each 1001 page is appended to activity.bettingTimes, so the adapter receives the
                // whole accumulated list, not just this page; a 7-item page after 10 earlier ones
                // gives it 17 items and shows the no-more text.
                activity.bettingTimes.addAll(bettingTimers);
                activity.adapter.setBettingItems(activity.bettingTimes);
                activity.adapter.notifyDataSetChanged();

                // fewer than a full page means there is nothing more to load
                if(bettingTimers.size() < 10){
                    activity.noMoreText.setVisibility(View.VISIBLE);
                    activity.loadMoreText.setVisibility(View.GONE);
                }else{
                    activity.loadMoreText.setVisibility(View.VISIBLE);
                    activity.noMoreText.setVisibility(View.GONE);
                }
            } else if ("8888".equals(carousel.getCode())) {
                activity.showMaintenanceDialog();
            }
        }
    }

    @Override
    public void onSuccess(CarouselBean carousel, Call call, Response response) {
        onResult(carousel, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }
}
