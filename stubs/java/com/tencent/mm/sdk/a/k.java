// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a share request.
package com.tencent.mm.sdk.a;

public class k extends a {
    /** message */
    public q b;
    /** scene: 0 a chat, 1 the moments timeline */
    public int c_3;
}
