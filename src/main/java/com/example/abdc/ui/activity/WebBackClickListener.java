/*
 * Steps back through XieyiActivity's own history list, or finishes the activity when no earlier
 * page is recorded.
 */
package com.example.abdc.ui.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final XieyiActivity activity;
    WebBackClickListener(XieyiActivity activity){this.activity = activity;}
    @Override
    public void onClick(View v) {
        if (activity.history.size() > 1) {
            // From [A, B, C] it loads B and leaves [A, B]; loadUrl does not pass through
            // shouldOverrideUrlLoading, so B is not pushed again.
            activity.webView.loadUrl(activity.history.get(activity.history.size() - 2));
            activity.history.remove(activity.history.size() - 1);
        } else {
            activity.finish();
        }
    }
}
