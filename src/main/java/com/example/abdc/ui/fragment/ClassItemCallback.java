/*
 * Turns a betting-list reply for ClassItemFragment into list rows and view state. OkGo calls
 * convertSuccess, which parses the raw body with the fragment's Gson, and then onSuccess hands
 * that bean to handleResult. Both the success and the error path clear fragment.loading and stop
 * the refresh and load-more indicators, so ClassItemTouchListener stops consuming touches once any
 * reply or failure arrives. A "1001" reply updates bettingData, the adapter and typeLayout, and
 * posts the parsed info on EventBus, where MineFragment.onDataSynEvent receives it.
 */
package com.example.abdc.ui.fragment;

import android.view.View;

import com.example.abdc.bean.BettingInformationBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.adapter.BettingAdapter;
import com.lzy.okgo.callback.AbsCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles the betting-list reply for ClassItemFragment. refresh is fixed when the request is
 * made.
 */
class ClassItemCallback extends AbsCallback<CarouselBean> {
        final ClassItemFragment fragment;
        final boolean refresh;
        ClassItemCallback(ClassItemFragment fragment,boolean refresh){
            this.fragment=fragment;
            this.refresh=refresh;
        }

        public CarouselBean parseResponse(Response response) throws IOException {
            // body().string() consumes the response body, so it can be read only once per
            // response.
            return fragment.gson.fromJson(response.body().string(), CarouselBean.class);
        }

        public void handleResult(CarouselBean bean, Call call, Response response) {
            fragment.loading = false;
            fragment.refreshLayout.endRefreshing();
            fragment.refreshLayout.endLoadingMore();
            // Any code other than "1001" or "8888" changes nothing beyond the loading and
            // indicator reset above.
            if ("1001".equals(bean.getCode())) {
                fragment.bettingInfo = fragment.gson.fromJson(bean.getResult(),BettingInformationBean.class);
                EventBus.getDefault().post(fragment.bettingInfo);
                fragment.bettingList=null;
                fragment.bettingList=fragment.bettingInfo.getBetting();
                // With refresh false the new rows are appended to bettingData. With refresh
                // true, bettingData is replaced by this response's list.
                if(!refresh){
                    fragment.bettingData.addAll(fragment.bettingList);
                }else{
                    // After this, bettingData is the same list object as this response's list, so
                    // a later append grows that list.
                    fragment.bettingData=fragment.bettingList;
                }
                if (fragment.bettingData.size() > 0) {
                    // The adapter is built on the first non-empty reply and reused after that,
                    // with setBettings plus a full notifyDataSetChanged.
                    if(fragment.bettingAdapter==null){
                    fragment.bettingAdapter = new BettingAdapter(fragment.getActivity(), fragment.bettingData, fragment.flag, fragment.state);
                    fragment.recyclerView.setAdapter(fragment.bettingAdapter);
                    }else{
                        fragment.bettingAdapter.setBettings(fragment.bettingData);
                        fragment.bettingAdapter.notifyDataSetChanged();
                    }
                    fragment.typeLayout.setVisibility(View.GONE);
                } else {
                    // typeLayout is shown only while bettingData is empty, for example after a
                    // refresh that returns zero rows.
                    fragment.typeLayout.setVisibility(View.VISIBLE);
                }
            } else if ("8888".equals(bean.getCode())) {
                EventBus.getDefault().post("8888");
            }


        }

        @Override
        public CarouselBean convertSuccess(Response response) throws IOException {
            return parseResponse(response);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            fragment.refreshLayout.endLoadingMore();
            fragment.refreshLayout.endRefreshing();
            fragment.loading = false;
        }

        @Override
        public void onSuccess(CarouselBean bean, Call call, Response response) {
            handleResult(bean, call, response);
        }
    }
