/*
 * Covers the promotion web page opened from the Find tab: URL loading, link handling through the
 * page's WebViewClient, the share popup and its four targets, and a shared link whose inviter id
 * is stored and sent on register. Pages are not rendered. Instead, the tests fetch the same URLs
 * through post and pull link targets out of the HTML with a regex. They then pass those targets to
 * shouldOverrideUrlLoading, as a tap would.
 */
package com.example.abdc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.abdc.api.ApiUrls;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.SplashActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebShareTest extends ShopTestBase {

    /** J59: the promotion page loads with its title; a plain link opens in place, back walks back, type=1002 goes Home. */
    @Test
    public void pageLinksBackAndHome() {
        String token = loginMember("13800140001");
        final MainActivity main = openMain();
        XieyiActivity page = openSpread(main);
        WebView web = (WebView) page.findViewById(R.id.web);
        // Built the same way the page's address is expected to be built, with the member's token
        // as the query.
        String url = ApiUrls.CONTROLLER_MY_INFORMATION_URL + "?token=" + token;
        assertEquals("推广", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A newly registered member has invited nobody yet.
        assertTrue(fetch(url).contains("已邀请好友: 0 人"));

        String about = ApiUrls.BASE_URL + "/aboutUs.jsp";
        // true means the client handled the link itself and loaded it into the same WebView.
        assertTrue(click(page, about));
        assertEquals(about, shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.back).performClick();
        // The back button returns the WebView to the previous page and leaves the activity open.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        click(page, link(url, "返回首页"));
        assertTrue(page.isFinishing());
        // Waited for because the switch to tab 0 reaches MainActivity only after the main looper
        // runs.
        waitUntil(() -> main.tabHost.getCurrentTab() == 0);
    }

    /** J60: a type=1001 link opens SharePopup; each button shares a link with the member's id through WeChat or QQ. */
    @Test
    public void shareButtonsShareMemberLink() {
        String token = loginMember("13800140002");
        String id = server.memberId("13800140002");
        XieyiActivity page = openSpread(openMain());
        click(page, link(ApiUrls.CONTROLLER_MY_INFORMATION_URL + "?token=" + token, "分享给好友"));
        PopupWindow popup = ReflectionHelpers.getField(page, "shareDialog");
        assertTrue(popup.isShowing());
        // The window is dimmed to alpha 0.7 while the popup shows, and dismissing it restores 1.
        assertEquals(0.7f, page.getWindow().getAttributes().alpha, 0.001f);

        Application app = RuntimeEnvironment.getApplication();
        int[] buttons = {R.id.popup_share_weixin, R.id.popup_share_weixinfriend, R.id.popup_share_qq, R.id.popup_share_qqzone};
        for (int i = 0; i < buttons.length; i++) {
            ShadowLog.clear();
            // Logs and toasts are cleared before each button, so the checks see only that click's
            // output.
            ShadowToast.reset();
            popup.getContentView().findViewById(buttons[i]).performClick();
            List<ShadowLog.LogItem> made = ShadowLog.getLogsForTag("linkedME:");
            // The last message under this tag is parsed as a URI, and its userId query must equal
            // the member's id.
            assertEquals(id, Uri.parse(made.get(made.size() - 1).msg).getQueryParameter("userId"));
            // Buttons 0 and 1 go through WeChat and start the wxapi entry activity, which finishes
            // at once; buttons 2 and 3 go through QQ and show a toast.
            if (i < 2) {
                Intent wx = shadowOf(app).getNextStartedActivity();
                assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", wx.getComponent().getClassName());
                assertTrue(start(wx).isFinishing());
            } else {
                shadowOf(mainLooper()).idle();
                assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
            }
        }
        popup.dismiss();
        assertEquals(1f, page.getWindow().getAttributes().alpha, 0.001f);
    }

    /** J61: a shared link opens the app, the inviter's id is stored as "userId" and register sends it. */
    @Test
    public void sharedLinkStoresInviterForRegister() {
        String inviterToken = loginMember("13800140003");
        String inviter = server.memberId("13800140003");
        Application app = RuntimeEnvironment.getApplication();
        // Clearing "shop_data" removes the login and any "userId" that loginMember stored, so the
        // app acts as a new install.
        app.getSharedPreferences("shop_data", 0).edit().clear().commit();
        SpUtils.putValue(app, "isFirst", true);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lkme.cc/shop?userId=" + inviter));
        ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        // The manifest's filter must send this VIEW link to SplashActivity.
        assertEquals(SplashActivity.class.getName(), target.name);
        // setClassName makes the intent explicit with the class that was just resolved.
        Activity splash = start(link.setClassName(target.packageName, target.name));
        // The inviter id is already stored when start returns, before any looper idling.
        assertEquals(inviter, SpUtils.getValue(app, "userId", ""));

        MainActivity main = (MainActivity) next(splash);
        main.tabHost.setCurrentTab(2);
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.find_spread).performClick();
        // With no stored login, "推广" opens the login screen instead of the page.
        Activity login = next(main);
        login.findViewById(R.id.fastlogin).performClick();
        Activity register = next(login);
        final String phone = "13800140004";
        ((EditText) register.findViewById(R.id.phonenumber)).setText(phone);
        register.findViewById(R.id.getauthcode).performClick();
        // The confirmation toast shows that the code request finished; only then is smsCode read.
        waitUntil(() -> "验证码已发往您手机".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) register.findViewById(R.id.authcode)).setText(server.smsCode(phone));
        ((EditText) register.findViewById(R.id.password1)).setText("abc123");
        ((EditText) register.findViewById(R.id.password2)).setText("abc123");
        // J59: ticking the agreement opens its page, which Back leaves
        register.findViewById(R.id.gouxuan).performClick();
        XieyiActivity agreement = (XieyiActivity) next(register);
        agreement.onBackPressed();
        // Back finishes the agreement page, and the registration form stays underneath it.
        assertTrue(agreement.isFinishing());

        register.findViewById(R.id.zhuce).performClick();
        waitUntil(() -> "注册完成,快去登录吧!!".equals(ShadowToast.getTextOfLatestToast()));
        // Registration sent the stored inviter id, so the inviter's count rises from 0 to 1.
        assertTrue(fetch(ApiUrls.CONTROLLER_MY_INFORMATION_URL + "?token=" + inviterToken).contains("已邀请好友: 1 人"));
    }

    /** Find tab → "推广" of a logged-in member. */
    private static XieyiActivity openSpread(MainActivity main) {
        main.tabHost.setCurrentTab(2);
        // Idling lets the Find fragment's views exist before find_spread is looked up.
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.find_spread).performClick();
        return (XieyiActivity) next(main);
    }

    /** The user taps a link in the page. */
    private static boolean click(XieyiActivity page, String url) {
        WebView web = (WebView) page.findViewById(R.id.web);
        // Only asks the client for its decision; the WebView itself loads nothing unless the
        // client does.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static String fetch(String url) {
        // Cuts the server's base URL off the front to get the path post expects, so url must start
        // with server.baseUrl().
        return post(url.substring(server.baseUrl().length()));
    }

    /** The page's link with this text, resolved against the page's address. */
    private static String link(String pageUrl, String text) {
        // The text is part of a regex and must directly follow the href's closing quote and '>'.
        Matcher m = Pattern.compile("href=\"([^\"]*)\">" + text).matcher(fetch(pageUrl));
        assertTrue(m.find());
        // The page's address up to '?' is joined with the href, and "&amp;" is unescaped; for
        // example "…/p?token=t" with "?a=1&amp;b=2" gives "…/p?a=1&b=2".
        return pageUrl.substring(0, pageUrl.indexOf('?')) + m.group(1).replace("&amp;", "&");
    }

}
