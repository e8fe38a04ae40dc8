/*
 * Application entry point that publishes itself as the static appContext and then sets up shared
 * handles. It configures the OkGo HTTP client with timeouts, one retry, no caching, and common
 * headers carrying the version name and OS type, then creates the wxApi and tencentApi handles and
 * the deep-link SDK. appContext, wxApi and tencentApi stay null until onCreate runs, so other
 * classes may read them only after that.
 */
package com.example.abdc.ui;

import android.app.Application;
import android.content.Context;

import com.example.abdc.util.AppVersionUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.microquation.linkedme.android.LinkedME;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class App extends Application {
    public static Gson gson = new Gson();
    public static Context appContext;
    public static IWXAPI wxApi;
    public static Tencent tencentApi;
    private HttpHeaders headers;
    private HttpParams params;

    private void initLinkedMe() {
        try {
            // Failures from the deep-link SDK are only printed, so start-up goes on without it.
            LinkedME.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initTencentApi() {
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that any code reached from the initialisers below can already use
        // appContext.
        appContext = this;
        headers = new HttpHeaders();
        headers.put("VersionName", AppVersionUtil.getVersionName(this));
        headers.put("appos-type", "android");
        params = new HttpParams();
        //必须调用初始化
        OkGo.init(this);
        try {
            // Timeouts are in milliseconds: 20000 is twenty seconds to connect and 10000 is ten
            // seconds to read or write. The cache time 10 * 60 * 1000 is ten minutes. A failure
            // here is only printed, and start-up continues.
            OkGo.getInstance()
                    .setConnectTimeout(20000)//全局的连接超时时间
                    .setReadTimeOut(10000)//全局的读取超时时间
                    .setWriteTimeOut(10000)//全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)//设置全局缓存模式
                    .setCacheTime(10 * 60 * 1000)//设置全局缓存时间
                    .setRetryCount(1)//设置网络请求重试次数
                    .addCommonHeaders(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWxApi();
        initTencentApi();
        initLinkedMe();
    }

}
