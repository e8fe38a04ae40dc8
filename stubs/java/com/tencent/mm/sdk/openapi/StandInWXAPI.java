// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: answers each request as the WeChat app does, with a stand-in identity.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class StandInWXAPI implements IWXAPI {
    /** The login code of the stand-in WeChat user. */
    static final String CODE = "wx-code-1";
    private static final String EXTRA_TYPE = "wx_resp_type";
    private static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    private static final String EXTRA_CODE = "wx_resp_code";
    private static final String EXTRA_STATE = "wx_resp_state";
    private static final String EXTRA_TRANSACTION = "wx_resp_transaction";

    private final Context context;
    private boolean registered;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        // The app id is ignored and registering always succeeds, while the real SDK registers the
        // id with WeChat.
        registered = true;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true here, where the real SDK checks whether WeChat is installed.
        return true;
    }

    /** Login answers errCode 0 with the stand-in code; a share answers errCode 0. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (!registered || !(req instanceof SendAuth.Req || req instanceof SendMessageToWX.Req)) {
            return false;
        }
        // Instead of opening WeChat, the stub starts the app's own WXEntryActivity at once, always
        // with errCode 0.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_ERR_CODE, 0);
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            intent.putExtra(EXTRA_TYPE, BaseResp.TYPE_LOGIN);
            intent.putExtra(EXTRA_CODE, CODE);
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        } else {
            intent.putExtra(EXTRA_TYPE, BaseResp.TYPE_SHARE);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == BaseResp.TYPE_LOGIN) {
            SendAuth.Resp login = new SendAuth.Resp();
            login.code = intent.getStringExtra(EXTRA_CODE);
            login.state = intent.getStringExtra(EXTRA_STATE);
            resp = login;
        } else if (type == BaseResp.TYPE_SHARE) {
            resp = new BaseResp(BaseResp.TYPE_SHARE);
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
