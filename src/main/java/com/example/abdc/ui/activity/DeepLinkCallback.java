package com.example.abdc.ui.activity;

import android.util.Log;

class DeepLinkCallback implements com.microquation.linkedme.android.callback.LMLinkCreateListener {
    final XieyiActivity activity;
    final int mode;
    DeepLinkCallback(XieyiActivity activity,int mode){
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public void onLinkCreate(String url, com.microquation.linkedme.android.referral.LMError error) {
        Log.i("linkedME:", String.valueOf(url));
        // A null url skips sharing. mode picks the target: 0 and 3 both call shareToWeChat,
        // passing 0 or 1 as its first argument. 1 shares to QQ and 2 to Qzone.
        if (url != null) {
            switch (mode) {
                case 0:
                    activity.shareToWeChat(0,url);
                    break;
                case 1:
                    activity.shareToQQ(url);
                    break;
                case 2:
                    activity.shareToQzone(url);
                    break;
                case 3:
                    activity.shareToWeChat(1,url);
                    break;
            }

        }
    }
}
