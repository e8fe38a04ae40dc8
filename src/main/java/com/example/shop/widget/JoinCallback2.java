/*
 * Receives the reply to the order that BuyPopup.submitJoin posts and turns it into calls on that
 * popup. The body is parsed into CarouselBean with the app's shared Gson. onSuccess branches on
 * the code, and onError handles failures where no code is read.
 */
package com.example.shop.widget;

import android.content.Intent;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.JoinBean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the order response. Code "1001" reads JoinBean from the result and passes its state on,
 * "5000" opens login, and "55555" shows the sold-out dialog. Any other code closes the progress
 * dialog and says the purchase failed.
 */
class JoinCallback2 extends AbsCallback<CarouselBean> {
    private final BuyPopup popup;

    JoinCallback2(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public CarouselBean convertSuccess(Response response) throws IOException {
        // string() reads and consumes the whole body, so it is read only here.
        String responseData = response.body().string();
        return App.gson.fromJson(responseData, CarouselBean.class);
    }

    @Override
    public void onSuccess(CarouselBean bean, Call call, Response response) {
        String code = bean.getCode();
        if ("1001".equals(code)) {//成功
            popup.dismissProgressDialog();
            //解析data
            popup.joinBean = App.gson.fromJson(bean.getResult(), JoinBean.class);
            // The result is parsed again into JoinBean and kept on the popup, because
            // handleJoinResult's branches and the dialog listeners read it later.
            String state = popup.joinBean.getState();
            String buyMoney = popup.joinBean.getBuyMoney();
            String shopName = popup.joinBean.getShopName();
            String orderNo = popup.joinBean.getOrderNo();
            popup.handleJoinResult(state, buyMoney, shopName, orderNo);
        } else if ("5000".equals(code)) {//用户登录超时
            popup.dismissProgressDialog();
            ToastUtils.showToastWithLength("登录超时,请重新登录");
            // Opens the login screen over the current activity.
            Intent intent = new Intent(popup.activity, LoginActivity.class);
            popup.activity.startActivity(intent);
        } else if ("55555".equals(code)) {//商品已下架
            // The popup is closed before the sold-out dialog takes the place of loadingDialog.
            popup.popupWindow.dismiss();
            popup.dismissProgressDialog();
            popup.showSoldOut();
        } else {
            popup.dismissProgressDialog();
            ToastUtils.showToastWithLength("购买失败");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("网络异常,购买失败");
        popup.dismissProgressDialog();
        // Re-enables the join button so the user can submit again.
        popup.joinButton.setClickable(true);
    }

}
