// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: WeChat's answer to a request.
package com.tencent.mm.sdk.a;

public class b {
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_SHARE = 2;

    /** errCode: 0 done, -2 cancelled by the user, -4 refused. */
    public int a;
    public String transaction;
    private final int type;

    public b(int type) {
        this.type = type;
    }

    /** The request's type: 1 login, 2 share. */
    public int a() {
        return type;
    }
}
