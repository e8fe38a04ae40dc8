// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a login request.
package com.tencent.mm.sdk.a;

public class h extends a {
    /** scope */
    public String b;
    /** state, handed back in the answer */
    public String c_3;
}
