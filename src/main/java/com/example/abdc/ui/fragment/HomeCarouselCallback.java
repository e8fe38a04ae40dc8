/*
 * Loads the home banner list and sets up the carousel. convertSuccess parses the body into a
 * CarouselBean and, for code 1001, decodes its result into carouselList. onSuccess then gives that
 * list to carouselAdapter, attaches the adapter to viewPager, sets up the indicator and jumps to a
 * start item far from zero. Code 8888 is posted on EventBus and other failures show a toast.
 */
package com.example.abdc.ui.fragment;

import com.example.shop.R;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.util.ToastUtils;
import com.example.shop.widget.Myindicator;
import com.lzy.okgo.callback.AbsCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class HomeCarouselCallback extends AbsCallback<CarouselBean>
{
    final HomeFragment fragment;

    HomeCarouselCallback(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    public CarouselBean parseResponse(Response response)
            throws IOException
    {
        // hideLoading is called here and again in handleResult or onError.
        CarouselBean bean = this.fragment.gson.fromJson(response.body().string(), CarouselBean.class);
        this.fragment.hideLoading();
        // A code of 8888 reaches EventBus here and again in handleResult.
        if ("8888".equals(bean.getCode()))
            EventBus.getDefault().post("8888");
        // Only a 1001 response fills carouselList, so other codes keep the previous banners.
        if (!"1001".equals(bean.getCode()))
            return bean;
        this.fragment.carouselList = this.fragment.gson.fromJson(bean.getResult(), new CarouselListToken(this).getType());
        return bean;
    }

    public void handleResult(CarouselBean bean, Call call, Response response)
    {
        this.fragment.hideLoading();
        if ("1001".equals(bean.getCode()))
        {
            // An empty banner list changes nothing, and auto-scroll is not started.
            if (this.fragment.carouselList.size() > 0)
            {
                this.fragment.carouselAdapter.setBanners(this.fragment.carouselList);
                this.fragment.viewPager.setAdapter(this.fragment.carouselAdapter);
                this.fragment.carouselAdapter.notifyDataSetChanged();
                // The indicator view is looked up once and then kept on the fragment.
                if (this.fragment.indicator == null)
                    this.fragment.indicator = (Myindicator)this.fragment.rootView.findViewById(R.id.home_fragment_Xcircleindicator);
                this.fragment.indicator.initIndicator(this.fragment.carouselList.size(), 0);
                this.fragment.indicator.setCurrentPage(0);
                // The start item is a multiple of the list size, so the first banner shows, as the
                // indicator says.
                int position = 5000 - 5000 % this.fragment.carouselList.size();
                // With 3 banners, 5000 % 3 is 2, so the pager starts at item 4998, and 4998 % 3 is
                // 0.
                this.fragment.viewPager.setCurrentItem(position);
                // Only the first non-empty load starts auto-scroll, because HomeHandler's message
                // 0 then reschedules itself, so a later load does not start a second chain.
                if (this.fragment.firstCarouselLoad)
                {
                    this.fragment.handler.sendEmptyMessageDelayed(0, 3000L);
                    this.fragment.firstCarouselLoad = false;
                }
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
        super.onError(call, response, e);
        this.fragment.hideLoading();
    }

    @Override
    public void onSuccess(CarouselBean bean, Call call, Response response)
    {
        handleResult(bean, call, response);
    }
}
