/*
 * Handles the reply to the exchange request sent by ExchangeOrderAdapter.submitExchangeRecord. It
 * maps the body to a CarouselBean and then either reloads the OrderActivity's records or shows an
 * exchange-failed toast.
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

class ExchangeCallback extends AbsCallback<CarouselBean> {
	final ExchangeOrderAdapter adapter;

	ExchangeCallback(ExchangeOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public CarouselBean convertSuccess(Response response) throws IOException {
		return parseResponse(response);
	}

	public CarouselBean parseResponse(Response response) throws IOException {
		return App.gson.fromJson(response.body().string(), CarouselBean.class);
	}

	@Override
	public void onSuccess(CarouselBean bean, Call call, Response response) {
		handleExchangeResult(bean, call, response);
	}

	public void handleExchangeResult(CarouselBean bean, Call call, Response response) {
		// There are three outcomes: "1001" reloads the records, "5000" does nothing at all, and
		// any other code, null included, shows the toast. For example, code "2000" gives the
		// toast.
		if ("1001".equals(bean.getCode())) {
			((OrderActivity)adapter.context).loadRecords();
		} else if (!"5000".equals(bean.getCode())) {
			ToastUtils.showToastWithLength("兑换失败");
		}
	}

	@Override
	public void onError(Call call, Response response, Exception e) {
		super.onError(call, response, e);
		// A request error always shows the toast after the base handling runs.
		ToastUtils.showToastWithLength("兑换失败");
	}
}
