/*
 * Loads the profile for MyinforActivity. convertSuccess parses the envelope and its result into
 * the activity's informationBean. onSuccess then fills the name, avatar and member id views and
 * copies the avatar and nickname states into the activity. The result is parsed for every code, so
 * an error reply sets informationBean to null, and handleResult then leaves the screen as it is.
 * Network errors only show a failed-read toast.
 */
package com.example.abdc.ui.activity;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.MyInformationBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class MyInfoCallback extends AbsCallback {
    final MyinforActivity activity;

    MyInfoCallback(MyinforActivity activity) {
        this.activity = activity;
    }


    public CarouselBean parseResponse(Response response) throws IOException {
        String json = response.body().string();
        CarouselBean result = App.gson.fromJson(json, CarouselBean.class);
        // Overwrites any earlier informationBean, so a reload with no result clears the previous
        // profile from the activity's field.
        activity.informationBean = App.gson.fromJson(result.getResult(), MyInformationBean.class);
        return result;
    }

    /**
     * Reads the informationBean that parseResponse filled from this same reply.
     */
    public void handleResult(CarouselBean carouselBean, Call call, Response response) {
        // An error reply, such as a run-out token, has no result: nothing on screen changes.
        if (activity.informationBean == null) {
            return;
        }
        // The stored user name (the phone after a phone login), defaulting to "", is shown as the name when there is no nickname.
        String mobile = (String) SpUtils.getValue(activity.getApplicationContext(), "userName", "");
        if (!TextUtils.isEmpty(activity.informationBean.getNickname())) {
            activity.nameView.setText(activity.informationBean.getNickname());
        } else {
            activity.nameView.setText(mobile);
        }
        activity.informationBean.getHeadState();
        activity.informationBean.getHead();
        // Glide loads the head URL and shows atavar_2 if loading fails. A null head keeps whatever
        // avatarView already shows.
        if (activity.informationBean.getHead() != null) {
            Glide.with(activity.getApplicationContext()).load(activity.informationBean.getHead())
                    .error(R.drawable.atavar_2).into(activity.avatarView);
        }
        activity.idView.setText(activity.informationBean.getMemberId());
        activity.avatarState = activity.informationBean.getHeadState();//头像上传状态
        activity.nameState = activity.informationBean.getNickState();//昵称修改状态
    }

    @Override
    public Object convertSuccess(Response response) throws IOException {
        return parseResponse(response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("信息读取失败," + "请检查网络!");
    }

    @Override
    public void onSuccess(Object t, Call call, Response response) {
        handleResult((CarouselBean) t, call, response);
    }
}
