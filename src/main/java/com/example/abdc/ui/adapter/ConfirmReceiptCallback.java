/*
 * Handles the reply to the request sent by ExchangeOrderAdapter.confirmReceipt. It maps the body
 * to a CarouselBean and reloads the owning OrderActivity's records when the code is "1001". Any
 * other code, or a request error, shows a failure toast.
 */
package com.example.abdc.ui.adapter;

import com.example.abdc.bean.CarouselBean;
import com.example.abdc.util.ToastUtils;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.OrderActivity;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class ConfirmReceiptCallback extends AbsCallback<CarouselBean> {
        final ExchangeOrderAdapter adapter;
        ConfirmReceiptCallback(ExchangeOrderAdapter adapter) {
        	this.adapter = adapter;
        }
    	@Override
		public CarouselBean convertSuccess(Response response) throws IOException {
			return parseResponse(response);
		}
    	public CarouselBean parseResponse(Response response) throws IOException {
			// Reads and consumes the whole body as one string, then maps it with the app-wide Gson
			// instance.
			return App.gson.fromJson(response.body().string(), CarouselBean.class);
		}
		@Override
		public void onSuccess(CarouselBean bean, Call call, Response response) {
			handleConfirmResult(bean, call, response);
		}
		public void handleConfirmResult(CarouselBean bean, Call call, Response response) {
			// Any code but exactly "1001", null included, shows the toast. The reload needs
			// adapter.context to be an OrderActivity, or the cast fails.
			if("1001".equals(bean.getCode())) {
				((OrderActivity)adapter.context).loadRecords();
			} else {
				ToastUtils.showToastWithLength("确认收货失败");
			}
		}
		
		@Override
		public void onError(Call call, Response response, Exception e) {
			super.onError(call, response, e);
			ToastUtils.showToastWithLength("确认收货失败");
		}
    }
