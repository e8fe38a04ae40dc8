/*
 * Answers the Tencent login SDK's callbacks with a toast for success, failure or cancel.
 * onComplete casts the response to JSONObject and passes it to onLoginSuccess, which subclasses
 * can override.
 */
package com.example.abdc.api;

import com.example.abdc.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLoginListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        onLoginSuccess((JSONObject) response);
    }

    protected void onLoginSuccess(JSONObject response) {
        ToastUtils.showToastWithLength("登录成功!");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToastWithLength("登录失败!");
    }

    @Override
    public void onCancel() {
        ToastUtils.showToastWithLength("取消登录!");
    }
}
