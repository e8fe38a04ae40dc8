/*
 * Fills MineFragment's header from the user-info reply. convertSuccess parses the body with the
 * shared App.gson, and onSuccess passes the bean to handleResult. Code "1001" decodes the result
 * into fragment.userInfo, then sets the name, beans, red-packet count and avatar. "5000" is
 * ignored, and any other code shows a failure toast.
 */
package com.example.abdc.ui.fragment;

import com.bumptech.glide.Glide;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ToastUtils;
import com.example.shop.R;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.MyInformationBean;
import com.example.abdc.ui.App;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class MineInfoCallback extends AbsCallback<CarouselBean>{
        final MineFragment fragment;
        MineInfoCallback(MineFragment fragment){this.fragment=fragment;}

        public CarouselBean parseResponse(Response response) throws IOException {
            // body().string() consumes the response body, so it can be read only once per
            // response.
            return App.gson.fromJson(response.body().string(),CarouselBean.class);
        }

        public void handleResult(CarouselBean bean, Call call, Response response) {
            if("1001".equals(bean.getCode())){
              // userInfo is overwritten even when decoding yields null. In that case the views
              // keep their old text, and the bean-detail shortcut omits its extra.
              fragment.userInfo=App.gson.fromJson(bean.getResult(),MyInformationBean.class);
                if(null!=fragment.userInfo){
                    // An empty nickname falls back to the user name (the phone) stored at login.
                    if("".equals(fragment.userInfo.getNickname())){
                        fragment.usernameView.setText((String) SpUtils.getValue(fragment.getActivity(),"userName",""));
                    }else{
                        fragment.usernameView.setText(fragment.userInfo.getNickname());
                    }
                    fragment.beansView.setText(fragment.userInfo.getBeans());
                    fragment.redbagView.setText(fragment.userInfo.getRedNumber());
                    // On a load failure Glide shows the atavar_2 drawable instead of the avatar.
                    Glide.with(fragment).load(fragment.userInfo.getHead()).error(R.drawable.atavar_2).into(fragment.avatarView);
                }
            }else if("5000".equals(bean.getCode())){

            }else {
                ToastUtils.showToastWithLength("请求数据失败!");
            }
        }

        @Override
        public CarouselBean convertSuccess(Response response) throws IOException {
            return parseResponse(response);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            // Only OkGo's default error handling runs. The header keeps whatever it showed before.
            super.onError(call, response, e);
        }

        @Override
        public void onSuccess(CarouselBean bean, Call call, Response response) {
            handleResult(bean, call, response);
        }
    }
