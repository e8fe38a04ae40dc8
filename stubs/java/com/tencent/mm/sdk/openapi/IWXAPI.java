// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Whether WeChat is installed. */
    boolean isWXAppInstalled();

    /** Sends a request; WeChat answers by starting the app's WXEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer out of the intent and hands it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
