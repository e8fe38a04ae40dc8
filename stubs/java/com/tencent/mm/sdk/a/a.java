// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a request sent to WeChat.
package com.tencent.mm.sdk.a;

public abstract class a {
    /** transaction: handed back in the answer. */
    public String a;
}
