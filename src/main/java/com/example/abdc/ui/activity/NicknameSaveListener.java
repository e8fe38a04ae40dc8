/*
 * Save action for the nickname dialog. A non-empty input is posted to the profile update URL with
 * the activity's userId and token, and NicknameUpdateCallback handles the reply. An empty input
 * only shows a toast. The dialog is dismissed in both cases.
 */
package com.example.abdc.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.ToastUtils;
import com.example.shop.widget.BaseDialog;
import com.example.shop.widget.ItemActionHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

class NicknameSaveListener implements ItemActionHandler {
    final MyinforActivity activity;

    NicknameSaveListener(MyinforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(BaseDialog dialog, View view) {
        // The text returned by getInputText is sent as the new nickname.
        String nickname = activity.dialog.getInputText();
        if (!TextUtils.isEmpty(nickname)) {
            // The request is tagged with this listener, so OkGo can cancel it by that tag.
            PostRequest postRequest = OkGo.post(ApiUrls.UPDATE_MY_INFORMATION_URL)
                    .tag(this)
                    .cacheKey("updatemyinfor")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("userId", activity.userId)
                    .params("token", activity.token);
            postRequest.params("nickname", nickname);
            postRequest.execute(new NicknameUpdateCallback(this));
        } else {
            ToastUtils.showToastWithLength("昵称不能为空");
        }
        // Dismissing the dialog after the request has started does not cancel it; the callback
        // still runs.
        activity.dialog.dismiss();
    }
}
