/*
 * OkGo callback for the order request. The body is read as text and parsed with the app's Gson
 * into CarouselBean. On success or error, the host ProductDetailsActivity gets pageIndex 1 and the
 * product's betPeriods, then requestProductDetail runs. Code 1001 unwraps the JoinBean into the
 * owner and passes its state to handleJoinResult; the other codes close loading and show a toast,
 * the login screen or the off-shelf dialog.
 */
package com.example.shop.widget;

import android.content.Intent;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.JoinBean;
import com.example.abdc.util.ToastUtils;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.ProductDetailsActivity;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class JoinCallback extends AbsCallback {

    final BuyPopupWindow owner;

    JoinCallback(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public CarouselBean parseResponse(Response response)
            throws IOException {
        // An OkHttp body can be read only once, so this is the single read.
        return App.gson.fromJson(response.body().string(), CarouselBean.class);
    }

    @Override
    public void onError(Call call, Response response, Exception exception) {
        super.onError(call, response, exception);
        // owner.activity must be a ProductDetailsActivity, or this cast throws ClassCastException.
        ProductDetailsActivity activity = (ProductDetailsActivity)owner.activity;
        activity.pageIndex = 1;
        activity.betPeriods = owner.productBean.getBetPeriods();
        activity.requestProductDetail();
        ToastUtils.showToastWithLength( "网络异常,请检查网络");
        owner.dismissLoading();
    }

    /**
     * OkGo calls this with the raw response, and onSuccess receives its return value.
     */
    public Object convertSuccess(Response response)
            throws IOException {
        return parseResponse(response);
    }

    public void onSuccess(Object obj, Call call, Response response) {
        handleResponse((CarouselBean)obj, call, response);
    }

    public void handleResponse(CarouselBean result, Call call, Response response) {
        String code = result.getCode();
        ProductDetailsActivity activity = (ProductDetailsActivity)owner.activity;
        activity.betPeriods = owner.productBean.getBetPeriods();
        activity.pageIndex = 1;
        activity.requestProductDetail();
        // "1001" parses the result into joinBean and dispatches on its state. Codes other than
        // 1001, 5000 and 55555 close the loading dialog and say the purchase failed.
        if ("1001".equals(code)) {
            owner.dismissLoading();
            owner.joinBean = App.gson.fromJson(result.getResult(), JoinBean.class);
            String state = owner.joinBean.getState();
            String buyMoney = owner.joinBean.getBuyMoney();
            String shopName = owner.joinBean.getShopName();
            String orderNo = owner.joinBean.getOrderNo();
            owner.handleJoinResult(state, buyMoney, shopName, orderNo);
        } else if ("5000".equals(code)) {
            owner.dismissLoading();
            ToastUtils.showToastWithLength( "登录超时,请重新登录");
            Intent intent = new Intent(owner.activity, LoginActivity.class);
            owner.activity.startActivity(intent);
        } else if ("55555".equals(code)) {
            // Off shelf: the popup closes and loading is dismissed before the error dialog
            // replaces loadingDialog, so the new dialog stays open.
            owner.popupWindow.dismiss();
            owner.dismissLoading();
            owner.showProductOffShelf();
        } else {
            owner.dismissLoading();
            ToastUtils.showToastWithLength("购买失败");
        }
    }

}
