// Stand-in of the QQ sign-in and share service (com.tencent.tauth) for this app: logs in a stand-in QQ identity and reports shares as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The identity every login returns. */
    public static final String OPENID = "qq-openid-1";
    public static final String ACCESS_TOKEN = "qq-access-token-1";

    private boolean sessionValid;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Results come straight to the listener, so no activity result holds one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * Empty here; the real method reads the result intent and calls the listener.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    /** Whether a login is in force. */
    public boolean isSessionValid() {
        return sessionValid;
    }

    /** Logs in: onComplete gets {openid, access_token, expires_in} on the main thread, as after the QQ app returns. */
    public int login(Activity activity, String scope, IUiListener listener) {
        // No QQ app or web page opens; the fixed identity is posted straight away.
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("openid", OPENID);
            result.put("access_token", ACCESS_TOKEN);
            result.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sessionValid = true;
        complete(listener, result);
        return 0;
    }

    /** Logs out. */
    public void logout(Context context) {
        sessionValid = false;
    }

    /** Shares to a QQ friend; reports success. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // No share screen opens; the listener gets ret 0 at once.
        complete(listener, shared());
    }

    /** Shares to Qzone; reports success. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        complete(listener, shared());
    }

    private static JSONObject shared() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void complete(final IUiListener listener, final JSONObject result) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }
}
