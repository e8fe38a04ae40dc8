/*
 * Handles messages for TenYuanActivity: what 1 ends the pull-refresh animation and what 2 the
 * load-more animation, each also clearing isLoadingMore.
 */
package com.example.abdc.ui.activity;

import android.os.Handler;
import android.os.Message;

class TenYuanHandler extends Handler {
    final TenYuanActivity activity;
    TenYuanHandler(TenYuanActivity activity){this.activity = activity;}
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // While canRefresh stays true, message 0 re-posts itself every 3000 ms, so the
                // loop stops only once the flag is cleared.
                if (activity.canRefresh) {
                    activity.handler.sendEmptyMessageDelayed(0, 3000);
                    if (activity.canLoadMore) {
                    }
                }
                break;
            case 1:
                activity.refreshLayout.endRefreshing();
                activity.isLoadingMore = false;
                break;
            case 2:
                activity.refreshLayout.endLoadingMore();
                activity.isLoadingMore = false;
                break;
        }
    }
}
