/*
 * Runs when the deep-link SDK finishes starting. If link data came with it, the userId control
 * parameter is copied into shared preferences under the same key, for later code to read. Nothing
 * else is done with it here.
 */
package com.example.abdc.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.example.abdc.util.SpUtils;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;

/**
 * 从分享链接打开应用时收到链接参数，把邀请人的 id 存为 "userId"（注册和第三方登录时上报）
 */
class LinkedMeCallback extends com.microquation.linkedme.android.callback.LMSimpleInitListener {
    final BaseActivity activity;

    LinkedMeCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleInitFinished(LMUniversalObject universalObject, LinkProperties linkProperties, LMError error) {
        // On an error or when there are no link properties, nothing is stored, so any value saved
        // earlier stays.
        if (error != null || linkProperties == null) {
            Log.i("linkedME:", "no link data");
            return;
        }
        String inviterId = linkProperties.getControlParams().get("userId");
        // An empty or absent parameter is skipped, so it never overwrites an inviter id that was
        // stored earlier.
        if (!TextUtils.isEmpty(inviterId)) {
            SpUtils.putValue(activity, "userId", inviterId);
        }
    }
}
