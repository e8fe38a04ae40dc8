// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the SDK's abstract BaseResp, this stub fixes the type in the constructor and has no
 * errStr.
 */
public class BaseResp {
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_SHARE = 2;

    /** 0 done, -2 cancelled by the user, -4 refused. */
    public int errCode;
    public String transaction;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    /** The request's type: 1 login, 2 share. */
    public int getType() {
        return type;
    }
}
