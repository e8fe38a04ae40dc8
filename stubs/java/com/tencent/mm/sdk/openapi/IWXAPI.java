// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.a.a;
import com.tencent.mm.sdk.a.f;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Whether WeChat is installed. */
    boolean a();

    /** Sends a request; WeChat answers by starting the app's WXEntryActivity. */
    boolean a(a req);

    /** Reads WeChat's answer out of the intent and hands it to the handler. */
    boolean a(Intent intent, f handler);
}
