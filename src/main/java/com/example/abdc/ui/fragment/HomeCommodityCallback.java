/*
 * Loads a page of home items into the home list. convertSuccess parses the body, hides the loading
 * view and, for code 1001, decodes the result into commodityList and builds commodities from it.
 * onSuccess then ends the refresh and load-more states and gives commodities to commodityAdapter.
 * Code 8888 is posted on EventBus, other failure codes show a toast, and onError resets only the
 * indicators and the loadingMore flag.
 */
package com.example.abdc.ui.fragment;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads home items. With loadMore true the page is appended to commodities, and with false it
 * replaces the list.
 */
class HomeCommodityCallback extends AbsCallback<CarouselBean>
{
    final HomeFragment fragment;
    final boolean loadMore;

    HomeCommodityCallback(HomeFragment fragment, boolean loadMore)
    {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    public CarouselBean parseResponse(Response response)
            throws IOException
    {
        CarouselBean bean = this.fragment.gson.fromJson(response.body().string(), CarouselBean.class);
        this.fragment.hideLoading();
        // A code of 8888 reaches EventBus here and again in handleResult.
        if ("8888".equals(bean.getCode()))
            EventBus.getDefault().post("8888");
        // Responses other than 1001 leave commodityList and commodities unchanged.
        if (!"1001".equals(bean.getCode()))
            return bean;
        this.fragment.commodityList = null;
        this.fragment.commodityList = this.fragment.gson.fromJson(bean.getResult(), new HomeCommodityToken(this).getType());
        if (loadMore)
        {
            // The page is added to a copy, as this runs off the main thread and the adapter holds
            // the current list; handleResult hands the copy to the adapter.
            this.fragment.commodities = new ArrayList<>(this.fragment.commodities);
            this.fragment.commodities.addAll(this.fragment.commodityList);
            return bean;
        }
        // After a replace, commodities and commodityList are the same list object.
        this.fragment.commodities = this.fragment.commodityList;
        return bean;
    }

    public void handleResult(CarouselBean bean, Call call, Response response)
    {
        this.fragment.hideLoading();
        // loadingMore is cleared for every code. This releases the touch block set by
        // HomeTouchLockListener and lets the back-to-top tap work again.
        this.fragment.loadingMore = false;
        this.fragment.refreshLayout.endLoadingMore();
        this.fragment.refreshLayout.endRefreshing();
        if ("1001".equals(bean.getCode()))
        {
            // An empty list, such as after a replace with an empty page, leaves the adapter
            // showing its old items.
            if (this.fragment.commodities.size() > 0)
            {
                this.fragment.commodityAdapter.updateCommodities(this.fragment.commodities, this.fragment);
                this.fragment.commodityAdapter.notifyDataSetChanged();
            }
            return;
        }
        if ("8888".equals(bean.getCode()))
        {
            EventBus.getDefault().post("8888");
            return;
        }
        ToastUtils.showToastWithLength("请求数据失败!");
    }

    @Override
    public CarouselBean convertSuccess(Response response)
            throws IOException
    {
        return parseResponse(response);
    }

    @Override
    public void onError(Call call, Response response, Exception e)
    {
        // The flags are reset before the base onError runs.
        this.fragment.refreshLayout.endLoadingMore();
        this.fragment.refreshLayout.endRefreshing();
        this.fragment.loadingMore = false;
        super.onError(call, response, e);
    }

    @Override
    public void onSuccess(CarouselBean bean, Call call, Response response)
    {
        handleResult(bean, call, response);
    }
}
