// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: the answer to a login, with the code the app's server exchanges for the user.
package com.tencent.mm.sdk.a;

public class i extends b {
    /** code */
    public String e;
    public String state;

    public i() {
        super(TYPE_LOGIN);
    }
}
