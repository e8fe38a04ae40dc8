/*
 * Routes each navigation the WebView asks about by its type query parameter, first storing all
 * parsed parameters in activity.shareParams. Type 1001 opens a share popup, 1002 closes the page
 * after scheduling an EventBus event, and anything else is loaded in place and pushed onto
 * activity.history.
 */
package com.example.abdc.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.shop.R;
import com.example.abdc.util.UrlUtils;
import com.example.shop.widget.SharePopup;

class XieyiWebViewClient extends WebViewClient {
    final XieyiActivity activity;
    XieyiWebViewClient(XieyiActivity activity){this.activity = activity;}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.shareParams = UrlUtils.getQueryParams(url);
        if ("1001".equals(activity.shareParams.get("type"))) {
            activity.shareDialog = new SharePopup(activity,
                    activity.shareClickListener);
            activity.shareDialog.showAtLocation((View) activity.findViewById(R.id.xieyi),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            android.view.WindowManager.LayoutParams lp = activity.getWindow()
                    .getAttributes();
            // Dims the whole window to 70% opacity while the popup shows.
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
        } else if ("1002".equals(activity.shareParams.get("type"))) {
            new DelayedEventThread2(this).start();
            activity.finish();
        } else {
            activity.webView.loadUrl(url);
            activity.history.add(url);
        }
        // Returning true stops the WebView loading the url itself, which is why the last branch
        // calls loadUrl by hand.
        return true;
    }
}
