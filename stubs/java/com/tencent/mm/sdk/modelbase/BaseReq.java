// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Handed back in the answer. */
    public String transaction;
}
