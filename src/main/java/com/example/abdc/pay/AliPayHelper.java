/*
 * Runs an Alipay payment for one order. The constructor reads the saved token and at once posts it
 * with the order number to the sign endpoint. SignCallback stores the returned AliPaySignBean and
 * calls pay() when the server code is "1001". pay() builds the payment string and runs PayTask on
 * a new thread; the SDK result comes back through PayHandler to resultListener. The listener is
 * read only when that result is handled, so it may be set after construction; if it is still null,
 * the result is dropped.
 */
package com.example.abdc.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.AliPaySignBean;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AliPayHelper {
    Context context;
    private final String token;

    private String orderNo;

    public AliPayHelper(Context context, String orderNo) {
        this.context = context;
        this.orderNo = orderNo;
        this.token = (String) SpUtils.getValue(context, "token", "");
        // The request starts before the constructor returns. The context must be an Activity,
        // because PayTask casts it.
        requestSign();
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before
     * requestSign. Handler's no-argument constructor binds to the creating thread's Looper, so the
     * helper must be built on a thread that has one, and results are delivered there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PayHandler(this);

    AliPaySignBean signBean;

    public void pay() {
        // pay() needs a stored sign bean with both a non-empty sign and a non-empty url; otherwise
        // it only shows a toast.
        if (signBean != null && !TextUtils.isEmpty(signBean.getSign())&&!TextUtils.isEmpty(signBean.getUrl())) {
            String sign = null;
            try {
                URLEncoder.encode(signBean.getUrl(), "UTF-8");
                sign = URLEncoder.encode(signBean.getSign(), "UTF-8");
                // Example: url "a=1" and sign "x+y" give a=1&sign="x%2By"&sign_type="RSA", since
                // URLEncoder turns '+' into %2B.
                String payInfo = signBean.getUrl() + "&sign=\"" + sign + "\"&" + getSignType();
                PayTask payTask = new PayTask(this, payInfo);
                new Thread(payTask).start();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ToastUtils.showToastWithLength("支付失败!");
            }
        } else {
            ToastUtils.showToastWithLength("支付数据请求失败!");
        }

    }

    PayResultListener resultListener;

    public void setResultListener(PayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void requestSign() {
        // Tagging with this lets the request be cancelled by tag, and NO_CACHE makes every call go
        // to the server.
        OkGo.post(ApiUrls.SIGN_URL).tag(this)
                .cacheKey("getSign")
                .cacheMode(CacheMode.NO_CACHE)
                .params("token", token)
                .params("orderNo",orderNo)
                .execute(new SignCallback(this));

    }
}
