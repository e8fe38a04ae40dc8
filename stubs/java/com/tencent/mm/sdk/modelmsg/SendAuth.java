// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a login request, and the answer to it with the code the app's server exchanges for the user.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        /** Handed back in the answer. */
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public Resp() {
            super(TYPE_LOGIN);
        }
    }
}
