// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: makes the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored here, unlike in the real factory.
        return new StandInWXAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
