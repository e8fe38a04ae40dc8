/*
 * Handles one page request for the class item list of ClassItemFragment through OkGo.
 * convertSuccess parses the body into a CarouselBean, decodes its result string into the page held
 * in commodityCache, and builds commodityData from it. onSuccess then clears the loading flag,
 * stops both refresh indicators and gives commodityData to the adapter, creating the adapter on
 * the first non-empty load. Other codes either post "8888" on EventBus or show a failure toast,
 * and onError only resets the indicators and the flag.
 */
package com.example.abdc.ui.fragment;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.adapter.CommodityAdapter3;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

class ClassItemCallback2 extends AbsCallback<CarouselBean>
{
    /**
     * When true, the new page replaces the list; when false, it is appended to the items already
     * held.
     */
    final boolean refresh;
    final ClassItemFragment fragment;

    ClassItemCallback2(ClassItemFragment fragment, boolean refresh)
    {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public CarouselBean parseResponse(Response response)
            throws IOException
    {
        CarouselBean bean = this.fragment.gson.fromJson(response.body().string(), CarouselBean.class);
        // For code 8888, the event is posted here and again in handleResult, so such a response
        // reaches EventBus twice.
        if ("8888".equals(bean.getCode()))
            EventBus.getDefault().post("8888");
        this.fragment.commodityCache = null;
        // Holds only the page just received, and handleResult reads its size to choose the footer.
        this.fragment.commodityCache = this.fragment.gson.fromJson(bean.getResult(), new CommodityListToken(this).getType());
        if (!refresh)
        {
            // The page is added to a copy, as this runs off the main thread and the adapter holds
            // the current list; handleResult hands the copy to the adapter.
            this.fragment.commodityData = new ArrayList<>(this.fragment.commodityData);
            this.fragment.commodityData.addAll(this.fragment.commodityCache);
            return bean;
        }
        // After a refresh, commodityData and commodityCache are the same list object.
        this.fragment.commodityData = this.fragment.commodityCache;
        return bean;
    }

    public void handleResult(CarouselBean bean, Call call, Response response)
    {
        // These resets run before the code is checked, so the pull and load-more indicators stop
        // for every code, not just on success.
        this.fragment.loading = false;
        this.fragment.refreshLayout.endRefreshing();
        this.fragment.refreshLayout.endLoadingMore();
        if ("1001".equals(bean.getCode()))
        {
            // An empty list leaves the adapter as it was, so an empty page changes nothing on
            // screen.
            if (this.fragment.commodityData.size() > 0)
            {
                if (this.fragment.commodityAdapter == null)
                {
                    this.fragment.commodityAdapter = new CommodityAdapter3(this.fragment.hostActivity, this.fragment.commodityData, this.fragment, this.fragment.recyclerView);
                    this.fragment.recyclerView.setAdapter(this.fragment.commodityAdapter);
                }
                else
                {
                    this.fragment.commodityAdapter.setCommodities(this.fragment.commodityData);
                    this.fragment.commodityAdapter.notifyDataSetChanged();
                }
                // The footer depends only on the size of the last page: exactly 40 items hides it
                // and any other count shows it, so a page of 12 shows it.
                if (this.fragment.commodityCache.size() == 40)
                    this.fragment.commodityAdapter.hideFooter();
                else
                    this.fragment.commodityAdapter.showFooter();
            }
            return;
        }
        if ("8888".equals(bean.getCode()))
        {
            EventBus.getDefault().post("8888");
            return;
        }
        // Any code other than 1001 and 8888 ends here with a toast.
        ToastUtils.showToastWithLength("请求数据失败!");
    }

    @Override
    public CarouselBean convertSuccess(Response response)
            throws IOException
    {
        return parseResponse(response);
    }

    /**
     * Resets the same indicators and flag as handleResult. The lists and the adapter stay
     * unchanged.
     */
    @Override
    public void onError(Call call, Response response, Exception e)
    {
        super.onError(call, response, e);
        this.fragment.refreshLayout.endLoadingMore();
        this.fragment.refreshLayout.endRefreshing();
        this.fragment.loading = false;
    }

    @Override
    public void onSuccess(CarouselBean bean, Call call, Response response)
    {
        handleResult(bean, call, response);
    }
}
