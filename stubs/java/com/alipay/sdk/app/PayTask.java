// Stand-in of the Alipay payment service for this app: answers unpaid, unless a test has switched it to paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes every later payment succeed, false (the default) leaves it unpaid. */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * Runs on the caller's thread, as the app calls it off the main thread. Unpaid answers
     * resultStatus 6001 (the user left the payment). Paid tells the merchant's server at the
     * order's notify_url, then answers resultStatus 9000.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (!paid) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        Map<String, String> order = parse(orderInfo);
        String notifyUrl = order.get("notify_url");
        if (notifyUrl == null || order.get("out_trade_no") == null) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        try {
            FormBody body = new FormBody.Builder()
                    .add("out_trade_no", order.get("out_trade_no"))
                    .add("total_fee", order.containsKey("total_fee") ? order.get("total_fee") : "")
                    .add("trade_status", "TRADE_SUCCESS")
                    .build();
            Response response = new OkHttpClient().newCall(new Request.Builder().url(notifyUrl).post(body).build()).execute();
            response.close();
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }

    /** Reads key="value" pairs joined by &; values are URL-decoded. */
    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> map = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // keep the raw value
            }
            map.put(pair.substring(0, eq), value);
        }
        return map;
    }
}
