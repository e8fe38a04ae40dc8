/*
 * Plain OkHttp callback for the avatar image upload. onResponse parses the envelope, reads the
 * uploaded path from its result and stores it in the activity's headUrl. It then schedules
 * AvatarUploadRunnable on the UI thread, so updateInfo runs there with the new headUrl.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.PathBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AvatarUploadCallback implements Callback {
    final MyinforActivity activity;

    AvatarUploadCallback(MyinforActivity myinforactivity) {
        this.activity = myinforactivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("上传失败:" + "e.getLocalizedMessage() = " + e.getLocalizedMessage());
        ToastUtils.showToastWithLength("图片上传失败,请检查网络");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        CarouselBean carouselBean = App.gson.fromJson(result, CarouselBean.class);
        String code = carouselBean.getCode();
        String strResult = carouselBean.getResult();
        PathBean pathBean = App.gson.fromJson(strResult, PathBean.class);
        // An error reply carries no path, so the avatar is not updated.
        if (pathBean == null) {
            return;
        }
        activity.headUrl = pathBean.getPath();
        // onResponse runs on an OkHttp worker thread, so the view work in updateInfo is posted
        // with runOnUiThread. headUrl is assigned first so it is ready when updateInfo runs.
        activity.runOnUiThread(new AvatarUploadRunnable(this));
    }
}
