/*
 * Takes the success JSON from the QQ login listener base class, reads openid and access_token, and
 * passes both to the activity's checkQqLogin.
 */
package com.example.abdc.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

//QQ登录回调
class LoginQqListener extends com.example.abdc.api.QqLoginListener {
    private String openId;
    private String accessToken;
    final LoginActivity activity;

    LoginQqListener(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    protected void onLoginSuccess(JSONObject object) {
        try {
            openId = object.getString("openid");
            accessToken = object.getString("access_token");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (openId == null) {//登录信息不完全,设置为空
                openId = "";
            }
        }

        // If a key is missing, JSONException stops the reads. openId then falls back to "", and
        // accessToken keeps its earlier value, which is null on a first call.
        activity.checkQqLogin(openId, accessToken);

    }


}
