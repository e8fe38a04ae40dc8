/*
 * Receives the WeChat SDK's result after WeChat hands control back to the app. onCreate passes the
 * intent to App.wxApi, and the SDK then calls onResp. A successful type 1 response has its auth
 * code posted to the server through OkGo, with a WeixinLoginCallback that keeps a reference to
 * this activity.
 */
package com.example.abdc.wxapi;

import android.os.Bundle;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.LoginDataBean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.BaseActivity;
import com.example.abdc.util.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Written by WeixinLoginCallback.parseLoginResponse and read by its handleLoginResult;
     * package-private so the callback can reach it.
     */
    LoginDataBean loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Hands the launch intent to the SDK, which calls back into this activity's onReq/onResp.
        App.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    // WeChat SDK response callback
    @Override
    public void onResp(BaseResp baseResp) {
        // Codes -4 and -2 close the screen, and code 0 branches on response type. Any other code,
        // or a 0 with a type other than 1 or 2, returns and leaves the activity open.
        switch (baseResp.errCode) {
            case -4:
            case -2:
                finish();
                return;
            case 0:
                switch (baseResp.getType()) {
                    case 1:
                        // Only type 1 is cast to SendAuth.Resp and sends the login request.
                        sendLoginRequest((SendAuth.Resp) baseResp);
                        // The activity finishes as soon as the request is queued, without waiting
                        // for the reply.
                        finish();
                        return;
                    case 2:
                        finish();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    private void sendLoginRequest(SendAuth.Resp response) {
        String userId = (String) SpUtils.getValue(App.appContext, "userId", "");
        // Posts the WeChat auth code, the fixed state "789" and the stored userId (empty if none);
        // with caching off, each attempt goes to the server.
        OkGo.post(ApiUrls.WEIXIN_CHECK_URL).tag(this).cacheKey("weixinCheck").cacheMode(CacheMode.NO_CACHE).params("code", response.code).params("state", "789").params("userId", userId).execute(new WeixinLoginCallback(this));
    }
}
