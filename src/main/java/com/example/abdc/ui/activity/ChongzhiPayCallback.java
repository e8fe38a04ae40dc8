/*
 * Handles the response that creates a recharge order. parseResponse runs before onSuccess; it
 * reads the body as a CarouselBean and, for any code but 8888, decodes its result into the
 * activity's chongzhiBean. handleResult then acts on the code: it submits the order number for
 * 1001, sends the user to LoginActivity for 5000, shows the maintenance dialog for 8888 and shows
 * a toast otherwise. A network error also ends in a toast.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.ChongzhiDataBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class ChongzhiPayCallback extends com.lzy.okgo.callback.AbsCallback {
    final ChongzhiActivity activity;

    ChongzhiPayCallback(ChongzhiActivity activity) {
        this.activity = activity;
    }

    /**
     * chongzhiBean is set here, before onSuccess, so handleResult can read the order number from
     * it.
     */
    public CarouselBean parseResponse(Response response) throws IOException {
        CarouselBean carouselBean = App.gson.fromJson(response.body().string(), CarouselBean.class);
        if (!"8888".equals(carouselBean.getCode())) {
            activity.chongzhiBean = App.gson.fromJson(carouselBean.getResult(), ChongzhiDataBean.class);
        }
        return carouselBean;
    }

    @Override
    public Object convertSuccess(Response response) throws IOException {
        return parseResponse(response);
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        handleResult((CarouselBean) o, call, response);
    }

    public void handleResult(CarouselBean carouselBean, Call call, Response response) {
        String ret = carouselBean.getCode();
        if ("1001".equals(ret)) {
            String orderNo = activity.chongzhiBean.getOrderNo();
            activity.chongzhiBean.getMoney();
            activity.submitOrder(orderNo);

        } else if ("5000".equals(ret)) {
            ToastUtils.showToastWithLength("登录过期,请重新登录!");
            Intent intent = new Intent(activity, LoginActivity.class);
            // Unlike ComputeDetailCallback, this branch does not finish the activity, so it stays
            // below the login screen.
            activity.startActivity(intent);

        }else if ("7777".equals(ret)) {//账号异常
            Toast.makeText(activity.getApplicationContext(),"账号异常,请联系客服\r\n客服QQ:123456789",Toast.LENGTH_LONG).show();

        }  else if ("8888".equals(carouselBean.getCode())) {
            activity.showMaintenanceDialog();

        } else {
            ToastUtils.showToastWithLength("充值失败,请检查网络!!");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ToastUtils.showToastWithLength("网络错误,请检查网络哈哈哈");

    }
}
