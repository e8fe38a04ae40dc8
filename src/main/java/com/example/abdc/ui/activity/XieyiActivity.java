/*
 * Shows a web page or inline HTML passed in the intent, keeps a list of loaded URLs for back
 * navigation, and shares links to WeChat, QQ and Qzone. onCreate does all the setup, while
 * initView, initData and initListener are empty. It loads the "url" extra if present and otherwise
 * renders the "loadData" extra. shareLink builds a LinkedME short URL whose result goes to
 * DeepLinkCallback with the share type. The three share methods take a URL and read title, desc
 * and imageurl from shareParams, which must be filled before they run.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.api.QqLoginListener;
import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.example.shop.widget.SharePopup;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/******************************************协议内容********************************************/
public class XieyiActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    private WebSettings webSettings;
    LinearLayout rootLayout;
    ImageView backButton;
    TextView titleView;
    private String title;
    private String url;
    SharePopup shareDialog;
    View.OnClickListener shareClickListener = new XieyiClickListener(this);
    /**
     * Holds URL-encoded "title", "desc" and "imageurl" values that the share methods decode as
     * UTF-8; it must be set before any share runs.
     */
    Map<String,String> shareParams;
    /**
     * URLs in load order; onBackPressed drops the last one and reloads the one before it. Only the
     * initial URL is added in this class.
     */
    List<String> history = new ArrayList<>();

    /**
     * Tags the link with channel, feature, stage and the stored user id, which goes both in as a
     * control parameter and as content metadata. The resulting short URL is handed to
     * DeepLinkCallback together with type.
     */
    public void shareLink(int type) {
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setChannel("QQ");
        linkProperties.setFeature("Share");
        linkProperties.addTag("LinkedME");
        linkProperties.addTag("exampleshop");
        linkProperties.setStage("Live");

        linkProperties.addControlParameter("LinkedME", "Demo");

        linkProperties.addControlParameter("userId",(String) SpUtils.getValue(this, "id", ""));
        LMUniversalObject universalObject = new LMUniversalObject();
        universalObject.setTitle("示例商城");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("userId",(String) SpUtils.getValue(this, "id", ""));
        universalObject.addContentMetadata(dataMap);
        universalObject.generateShortUrl(this, linkProperties, new DeepLinkCallback(this,type));

    }
    final void shareToWeChat(int type,String url) {
        // Stops with a toast when the WeChat app is not installed, before any message is built.
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtils.showToastWithLength("您还未安装微信客户端");
        } else {
            com.tencent.mm.sdk.modelmsg.WXWebpageObject wx = new com.tencent.mm.sdk.modelmsg.WXWebpageObject();
            // The short URL is appended as the url query parameter exactly as given, with no
            // further encoding.
            wx.webpageUrl = "https://www.shop.example/myCollectionController/text?url="+url;
            com.tencent.mm.sdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.sdk.modelmsg.WXMediaMessage(wx);
            try {
                msg.title = URLDecoder.decode(shareParams.get("title"),"UTF-8");
                msg.description = URLDecoder.decode(shareParams.get("desc"),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                msg.title = "示例商城";
                msg.description = "利用一元夺取您想要的商品,让你满意而回,绝不存在暗箱操作!";
            }
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.woka);
            msg.setThumbImage(bmp);
            com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id for this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // type 0 gives scene 0; every other value gives 1.
            req.scene = type == 0 ? 0 : 1;
            App.wxApi.sendReq(req);
        }
    }

    /**
     * Sends req_type 1 with title, summary, target URL and a single image URL string; a decode
     * failure is caught and reported with a toast.
     */
    void shareToQQ(String url) {
        Bundle params = null;
        try {
            params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", URLDecoder.decode(shareParams.get("title"), "UTF-8"));
            params.putString("summary", URLDecoder.decode(shareParams.get("desc"), "UTF-8"));
            params.putString("targetUrl", "https://www.shop.example/myCollectionController/text?url=" + url);
            params.putString("imageUrl", URLDecoder.decode(shareParams.get("imageurl"), "UTF-8"));
            params.putString("appName", "示例商城");
            App.tencentApi.shareToQQ(this, params, new QqLoginListener());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showToastWithLength("分享失败");
        }
    }

    /**
     * Sends the same fields as shareToQQ except that imageUrl goes as a one-item string list. A
     * decode failure here is only logged, with no toast.
     */
    void shareToQzone(String url) {
        Bundle params = null;
        try {
            params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", URLDecoder.decode(shareParams.get("title"), "UTF-8"));
            params.putString("summary", URLDecoder.decode(shareParams.get("desc"), "UTF-8"));
            params.putString("targetUrl", "https://www.shop.example/myCollectionController/text?url=" + url);
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(URLDecoder.decode(shareParams.get("imageurl"), "UTF-8"));
            params.putStringArrayList("imageUrl", imgList);
            App.tencentApi.shareToQzone(this, params, new QqLoginListener());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onBackPressed() {
        // With history [A, B, C], going back loads B and removes C, leaving [A, B]. With one entry
        // or none, the activity finishes.
        if (history.size() > 1) {
            webView.loadUrl(history.get(history.size() - 2));
            history.remove(history.size() - 1);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, views and web settings are all set up here after super.onCreate, not in
        // initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyineirong);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        webView = (WebView) findViewById(R.id.web);
        rootLayout = (LinearLayout) findViewById(R.id.lin);
        StatusBarUtils.setStatusBarTranslucent(this, rootLayout);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        titleView.setText(title);
        webSettings = webView.getSettings();
        // JavaScript is on while file access is off; the two file-URL settings exist only from API
        // 16, hence the version check.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设定适应屏幕宽（可能出现全屏显示）
        // LOAD_NO_CACHE fetches every page from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setBuiltInZoomControls(true);
        //支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, mixed HTTP content on HTTPS pages follows compatibility mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置默认的文本编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        backButton.setOnClickListener(new WebBackClickListener(this));
        webView.setWebViewClient(new XieyiWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        // Without a "url" extra, the page is rendered from the "loadData" extra and no entry is
        // added to history here.
        if (TextUtils.isEmpty(url)) {
            String loadData = intent.getStringExtra("loadData");
            webView.loadData(loadData, "text/html; charset=UTF-8", null);
        } else {
            webView.loadUrl(url);
            history.add(url);
        }
    }
}
