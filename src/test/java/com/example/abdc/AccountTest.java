/*
 * Robolectric tests that drive the account screens through their views. They cover SMS-code
 * registration, login by password, QQ and WeChat, resetting a forgotten password, and the member
 * information screen with its avatar, nickname and logout. Members are prepared by posting
 * straight to the inherited server, whose helpers also read codes and ids, expire codes and lock
 * accounts. Each test then types into fields and clicks. It waits on toasts, dialogs or finishing
 * screens with waitUntil, since replies arrive asynchronously. openLogin and openMyInfo set main,
 * which some tests read afterwards.
 */
package com.example.abdc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.abdc.service.InformationService;
import com.example.abdc.ui.activity.ChangePWActivity;
import com.example.abdc.ui.activity.FastLoginActivity;
import com.example.abdc.ui.activity.ForgetActivity;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.MyinforActivity;
import com.example.abdc.ui.activity.ServerActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.abdc.util.PasswordUtils;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;
import com.lzy.okgo.OkGo;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ShopTestBase {
    /**
     * PHONE is the member under test, OTHER serves as inviter or an already-taken number, and
     * NOBODY is never registered.
     */
    private static final String PHONE = "13800080001", OTHER = "13800080002", NOBODY = "13800080009";
    /** The login code the WeChat stand-in hands back, which the server takes as the WeChat identity. */
    private static final String WX = "wx-code-1";
    /**
     * Set by openLogin and openMyInfo; tests read its tabHost afterwards, so one of those must run
     * first.
     */
    private MainActivity main;

    /** J43: the code the server sent registers the phone, with the inviter stored from a shared link. */
    @Test
    public void registerWithSmsCode() {
        // OTHER must exist first so it has a member id to act as inviter.
        register(OTHER, "abc123");
        // The id put under "userId" before the screen opens is what the last assertion finds
        // recorded as PHONE's referrer.
        SpUtils.putValue(app(), "userId", server.memberId(OTHER));
        FastLoginActivity fast = openFastLogin();
        type(fast, R.id.phonenumber, PHONE);
        click(fast, R.id.getauthcode);
        expectToast("验证码已发往您手机");
        // The code is read from the server after the request, so the form holds the one actually
        // sent.
        fillRegister(fast, server.smsCode(PHONE), "abc123", "abc123");
        click(fast, R.id.gouxuan);
        // Clicking the checkbox both ticks it and opens the agreement screen, which the test
        // follows to check its title and page.
        XieyiActivity agreement = (XieyiActivity) start(shadowOf(fast).getNextStartedActivity());
        assertEquals("服务协议", text(agreement, R.id.toolbar_title));
        String page = shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl();
        // The agreement page is expected under the server's base URL.
        assertEquals(server.baseUrl() + "/wap/helpcenter/1-2.jsp", page);
        click(fast, R.id.zhuce);
        expectToast("注册完成,快去登录吧!!");
        // A completed registration closes the screen.
        assertTrue(fast.isFinishing());
        assertEquals(server.memberId(OTHER), server.referrer(PHONE));
    }

    /** J43: the screen's own checks, the password message naming the length the rule allows. */
    @Test
    public void registerFormChecks() {
        // Each step satisfies the previous check, so the order of the toasts shows the order in
        // which the screen checks its fields.
        FastLoginActivity fast = openFastLogin();
        click(fast, R.id.getauthcode);
        expectToast("请输入手机号");
        // Eleven digits are still refused, so the phone check is more than a length test.
        type(fast, R.id.phonenumber, "12345678901");
        click(fast, R.id.getauthcode);
        expectToast("请输入正确的手机号");
        type(fast, R.id.phonenumber, PHONE);
        click(fast, R.id.zhuce);
        expectToast("请查看并勾选《示例商城》服务协议");
        ((CheckBox) fast.findViewById(R.id.gouxuan)).setChecked(true);
        click(fast, R.id.zhuce);
        expectToast("请输入密码");
        // With an empty code the mismatch is reported first, so the passwords are checked before
        // the code.
        fillRegister(fast, "", "abc123", "abc124");
        click(fast, R.id.zhuce);
        expectToast("两次密码输入不一致");
        fillRegister(fast, "", "abc", "abc");
        click(fast, R.id.zhuce);
        expectToast("请设置密码由6-20个英文字母和数字组成");
        // Twenty characters pass the length rule and reach the code check, while three were
        // refused just above.
        fillRegister(fast, "", "abcdefghij0123456789", "abcdefghij0123456789");
        click(fast, R.id.zhuce);
        expectToast("验证码不能为空!");
    }

    /** J43: a repeat request within the minute (the button works again), a wrong, an expired code, a taken phone. */
    @Test
    public void registerRefusals() {
        // OTHER exists for the taken-number case at the end.
        register(OTHER, "abc123");
        FastLoginActivity fast = openFastLogin();
        type(fast, R.id.phonenumber, PHONE);
        click(fast, R.id.getauthcode);
        expectToast("验证码已发往您手机");
        // The code is kept before the second request, for the wrong-code and expired-code cases.
        String code = server.smsCode(PHONE);
        // A fresh screen from the same intent, so the second request comes from a screen that has
        // not itself asked for a code.
        FastLoginActivity back = (FastLoginActivity) start(fast.getIntent());
        type(back, R.id.phonenumber, PHONE);
        click(back, R.id.getauthcode);
        expectToast("一分钟之内不能重复请求验证码哦");
        // The refusal leaves the button enabled.
        assertTrue(back.findViewById(R.id.getauthcode).isEnabled());
        ((CheckBox) back.findViewById(R.id.gouxuan)).setChecked(true);
        // A leading 0 makes the code wrong whatever its digits.
        fillRegister(back, "0" + code, "abc123", "abc123");
        click(back, R.id.zhuce);
        expectToast("验证码错误");
        server.expireSmsCode(PHONE);
        // The right code after expiry is refused with the ask-again message.
        fillRegister(back, code, "abc123", "abc123");
        click(back, R.id.zhuce);
        expectToast("请重新获取验证码");
        // Only the number changes, to OTHER's, and that member already exists.
        type(back, R.id.phonenumber, OTHER);
        click(back, R.id.zhuce);
        expectToast("该账号已存在");
        // None of the refused attempts created PHONE.
        assertEquals(null, server.memberId(PHONE));
    }

    /** J40: the member and a live token are stored, the screen closes, Home shows, the push service starts. */
    @Test
    public void loginWithPassword() {
        register(PHONE, "abc123");
        LoginActivity login = openLogin();
        tryLogin(login, PHONE, "abc123");
        expectToast("登录成功！");
        assertTrue(login.isFinishing());
        // Android destroys the finished screen, which then gets no more events
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        assertFalse(EventBus.getDefault().isRegistered(login));
        // The stored id must be the server's id for PHONE, and the stored token must be accepted
        // by findMyInformation with code 1001.
        assertEquals(server.memberId(PHONE), stored("id"));
        assertTrue(post("/memberAction/findMyInformation", "userId", stored("id"), "token", stored("token"))
                .contains("\"code\":\"1001\""));
        // The main screen is left on its first tab.
        assertEquals(0, main.tabHost.getCurrentTab());
        // The login started InformationService as the next service.
        assertEquals(InformationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** J40: empty and malformed input, unknown phone, wrong password, and a login in force elsewhere. */
    @Test
    public void loginRefusals() {
        register(PHONE, "abc123");
        LoginActivity login = openLogin();
        tryLogin(login, "", "abc123");
        expectToast("请输入手机号");
        // Ten digits fail the phone check.
        tryLogin(login, "1380008000", "abc123");
        expectToast("请输入正确的手机号");
        tryLogin(login, PHONE, "");
        expectToast("密码不能为空");
        tryLogin(login, NOBODY, "abc123");
        expectToast("用户不存在");
        tryLogin(login, PHONE, "abc1234");
        expectToast("密码错误");
        // A login posted straight to the server is the one in force elsewhere when the screen logs
        // in next.
        post("/memberAction/ckeckLogin", "userName", PHONE, "password", PasswordUtils.encrypt("abc123"));
        tryLogin(login, PHONE, "abc123");
        // The dialog shows only once the reply arrives, so the test polls for it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        });
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("尊敬的用户，您的当前的账号已在其他地方登录，请尽早修改您的登录密码",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens ServerActivity and leaves the login screen open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(login) instanceof ServerActivity);
        assertFalse(login.isFinishing());
    }

    /** J41: the stand-in QQ identity is checked by the server, which creates the member; the login is stored. */
    @Test
    public void loginWithQq() {
        LoginActivity login = openLogin();
        // Nothing is typed; the QQ button alone leads to the server's login.
        click(login, R.id.qqlogin);
        expectToast("登录成功！");
        assertTrue(login.isFinishing());
        assertEquals(server.memberId(Tencent.OPENID), stored("id"));
        assertFalse(stored("token").isEmpty());

        // a refusal (a locked account, 7777) is no login
        server.lock(Tencent.OPENID);
        // Kept to show that the refused login leaves the stored token as it was.
        String token = stored("token");
        // A fresh login screen, since the first one finished.
        LoginActivity again = (LoginActivity) start(login.getIntent());
        click(again, R.id.qqlogin);
        expectToast("登录失败");
        assertFalse(again.isFinishing());
        assertEquals(token, stored("token"));
    }

    /** J42: WeChat answers through WXEntryActivity; the login is stored; a locked account gets its message (7777). */
    @Test
    public void loginWithWeChatUnlessLocked() {
        LoginActivity login = openLogin();
        click(login, R.id.weilogin);
        // The activity the WeChat button started finishes as soon as it starts, and its answer
        // then finishes the login screen.
        assertTrue(start(shadowOf(login).getNextStartedActivity()).isFinishing());
        waitFinishing(login);
        assertEquals(server.memberId(WX), stored("id"));
        assertFalse(stored("token").isEmpty());

        server.lock(WX);
        LoginActivity again = (LoginActivity) start(login.getIntent());
        click(again, R.id.weilogin);
        // Starting the answering screen again delivers the locked account's reply.
        start(shadowOf(again).getNextStartedActivity());
        expectToast("账号异常,请联系客服\r\n客服QQ:100000001");
        assertFalse(again.isFinishing());
    }

    /** J44: no account (1011), a bad phone, then the SMS code and a new password that logs in. */
    @Test
    public void resetForgottenPassword() {
        register(PHONE, "abc123");
        LoginActivity login = openLogin();
        click(login, R.id.forget);
        ForgetActivity forget = (ForgetActivity) next(login);
        // NOBODY has no account, so the code request is refused.
        type(forget, R.id.wj_number, NOBODY);
        click(forget, R.id.wj_getauth);
        expectToast("账户不存在!");
        // the screen's pattern takes digits only
        type(forget, R.id.wj_number, "18,12345678");
        click(forget, R.id.wj_getauth);
        expectToast("请输入正确的手机号");
        type(forget, R.id.wj_number, PHONE);
        click(forget, R.id.wj_getauth);
        expectToast("验证码已发往您手机");
        // The real code moves on to the new password screen, which finishes the forget screen.
        type(forget, R.id.wj_authcode, server.smsCode(PHONE));
        click(forget, R.id.wj_donext);
        ChangePWActivity change = (ChangePWActivity) next(forget);
        assertTrue(forget.isFinishing());
        type(change, R.id.password1, "new12345");
        type(change, R.id.password2, "new12345");
        click(change, R.id.change);
        expectToast("新密码设置成功");
        assertTrue(change.isFinishing());
        // The first login screen is still open, since no login happened there, and the new
        // password now logs in.
        tryLogin(login, PHONE, "new12345");
        expectToast("登录成功！");
    }

    /** J44: a repeat code request (the button works again); ChangePW's rule message, 1010, 1009 and 7777. */
    @Test
    public void changePasswordRefusals() {
        register(PHONE, "abc123");
        LoginActivity login = openLogin();
        click(login, R.id.forget);
        ForgetActivity forget = (ForgetActivity) next(login);
        type(forget, R.id.wj_number, PHONE);
        click(forget, R.id.wj_getauth);
        expectToast("验证码已发往您手机");
        // A fresh screen for the repeat request, as in registerRefusals.
        ForgetActivity back = (ForgetActivity) start(forget.getIntent());
        type(back, R.id.wj_number, PHONE);
        click(back, R.id.wj_getauth);
        expectToast("一分钟之内不能重复请求验证码哦");
        assertTrue(back.findViewById(R.id.wj_getauth).isEnabled());
        // A wrong code still moves on: it is checked only when the new password is submitted.
        type(back, R.id.wj_authcode, "0" + server.smsCode(PHONE));
        click(back, R.id.wj_donext);
        ChangePWActivity change = (ChangePWActivity) next(back);
        type(change, R.id.password1, "abc");
        type(change, R.id.password2, "abc");
        click(change, R.id.change);
        expectToast("请设置密码由6-20个英文字母和数字组成");
        // A valid password now reaches the server, which rejects the code.
        type(change, R.id.password1, "new12345");
        type(change, R.id.password2, "new12345");
        click(change, R.id.change);
        expectToast("验证码错误");
        server.expireSmsCode(PHONE);
        // The same form is resent after expiry and then after a lock, each reply getting its own
        // message.
        click(change, R.id.change);
        expectToast("请重新获取验证码");
        server.lock(PHONE);
        click(change, R.id.change);
        expectToast("账号异常,请联系客服\r\n客服QQ:123456789");
        // No refusal closes the screen.
        assertFalse(change.isFinishing());
    }

    /** J36: the member number, the phone in place of a nickname, and the avatar the server names. */
    @Test
    public void myInfoShowsMember() {
        // loginMember returns the token, used below to end the session.
        String token = loginMember(PHONE);
        MyinforActivity info = openMyInfo();
        assertEquals("100001", text(info, R.id.infor_id));
        assertEquals(PHONE, text(info, R.id.infor_name));
        // The URL is read from the "model" field of the object the avatar view holds as its tag.
        assertEquals(server.baseUrl() + "/upload/img/head.png",
                ReflectionHelpers.getField(info.findViewById(R.id.infor_touxiang).getTag(), "model"));
        // a run-out token: the error reply (5000, no result) leaves the screen as it is
        post("/memberAction/signOut", "token", token);
        MyinforActivity late = (MyinforActivity) start(info.getIntent());
        // Waits until OkGo has no running calls, so the reply has arrived, then runs queued
        // main-thread work so its handling is done before checking.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            }
        });
        shadowOf(mainLooper()).idle();
        // The id field stays empty on the late screen.
        assertEquals("", text(late, R.id.infor_id));
    }

    /** J37: gallery, crop, upload: the new avatar shows; a second change is refused by the server (1014), then locally. */
    @Test
    public void avatarChangesOnce() {
        String token = loginMember(PHONE);
        // The avatar flow runs with external storage reported mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyinforActivity info = openMyInfo();
        Bitmap cropped = pickAndCrop(info);
        expectToast("头像修改成功");
        // The shown bitmap is the very object the crop returned.
        assertSame(cropped, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.infor_touxiang)).getDrawable()).getBitmap());
        String head = server.baseUrl() + "/upload/head/1.png";
        // The server now names the uploaded head image.
        assertTrue(post("/memberAction/findMyInformation", "userId", stored("id"), "token", token).contains(head));

        // A second upload from the same screen is refused by the server.
        pickAndCrop(info);
        expectToast("头像只能修改一次");
        MyinforActivity again = (MyinforActivity) start(info.getIntent());
        waitLoaded(again);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // A screen loaded after the change refuses the click itself: the toast shows and no new
        // dialog appears.
        click(again, R.id.Li_tx);
        expectToast("头像只能修改一次");
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(post("/memberAction/findMyInformation", "userId", stored("id"), "token", token).contains(head));
    }

    /** J38: empty is refused, a name is saved and shown, then refused locally and, from a screen opened before, by the server (1015). */
    @Test
    public void nicknameChangesOnce() {
        String token = loginMember(PHONE);
        MyinforActivity info = openMyInfo();
        // Opened and loaded before the change, so this screen still lets an attempt through to the
        // server.
        MyinforActivity before = (MyinforActivity) start(info.getIntent());
        waitLoaded(before);
        nickname(info, "");
        expectToast("昵称不能为空");
        nickname(info, "小明");
        expectToast("昵称修改成功");
        // The new name shows once the reply is handled.
        waitUntil(shows(info, R.id.infor_name, "小明"));
        // The screen that made the change now refuses locally.
        click(info, R.id.Li_name);
        expectToast("昵称只能修改一次");
        nickname(before, "小红");
        expectToast("昵称只能修改一次");
        String reply = post("/memberAction/findMyInformation", "userId", stored("id"), "token", token);
        // The server kept the first name only.
        assertTrue(reply.contains("小明") && !reply.contains("小红"));
    }

    /** J39: the server ends the token, the stored id is gone, and a hasKey("id") screen sends to login. */
    @Test
    public void logoutEndsSession() {
        String token = loginMember(PHONE);
        MyinforActivity info = openMyInfo();
        click(info, R.id.logout);
        waitFinishing(info);
        // Logout leads to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.hasKey(app(), "id"));
        // The old token now gets code 5000.
        assertTrue(post("/memberAction/findMyInformation", "userId", server.memberId(PHONE), "token", token)
                .contains("\"code\":\"5000\""));
        // With no stored id, the find_spread button on tab 2 leads to login.
        main.tabHost.setCurrentTab(2);
        shadowOf(mainLooper()).idle();
        click(main, R.id.find_spread);
        assertTrue(next(main) instanceof LoginActivity);
    }

    // ---------- helpers ----------

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A member registered with an SMS code that has since run out; not logged in. */
    private static void register(String phone, String password) {
        // The signature field is the phone's bytes in Base64, sent with flag 1001 to have a code
        // issued for the phone.
        post("/memberAction/sendMessage", "phone", phone, "flag", "1001",
                "signature", Base64.encodeToString(phone.getBytes(), Base64.DEFAULT));
        // An empty userId registers with no inviter; the password is sent through
        // PasswordUtils.encrypt.
        post("/memberAction/register", "phone", phone, "reqCode", server.smsCode(phone),
                "password", PasswordUtils.encrypt(password), "userId", "");
        server.expireSmsCode(phone);
    }

    /** From the launcher: the Mine tab sends a logged-out member to login. */
    private LoginActivity openLogin() {
        main = openMain();
        // Tab 3 is Mine; with no one logged in it starts LoginActivity.
        main.tabHost.setCurrentTab(3);
        return (LoginActivity) next(main);
    }

    private FastLoginActivity openFastLogin() {
        LoginActivity login = openLogin();
        click(login, R.id.fastlogin);
        return (FastLoginActivity) next(login);
    }

    /** From the launcher: Mine tab → 个人信息, loaded. */
    private MyinforActivity openMyInfo() {
        main = openMain();
        main.tabHost.setCurrentTab(3);
        // Runs the main-thread work queued by the tab switch before the click.
        shadowOf(mainLooper()).idle();
        click(main, R.id.mine_gerenxinxi);
        MyinforActivity info = (MyinforActivity) next(main);
        waitLoaded(info);
        return info;
    }

    private static void waitLoaded(MyinforActivity info) {
        // The member number appears once the information reply is handled.
        waitUntil(shows(info, R.id.infor_id, "100001"));
    }

    private static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        // A condition for waitUntil, read again on each poll.
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    private static String text(Activity activity, int id) {
        // Assumes the view is a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the click listener at once, on this thread.
        activity.findViewById(id).performClick();
    }

    private static void tryLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.login_user, phone);
        type(login, R.id.login_pass, password);
        click(login, R.id.login);
    }

    private static void fillRegister(FastLoginActivity fast, String code, String password, String confirm) {
        type(fast, R.id.authcode, code);
        type(fast, R.id.password1, password);
        type(fast, R.id.password2, confirm);
    }

    private static String stored(String key) {
        // A missing key reads as an empty string.
        return (String) SpUtils.getValue(app(), key, "");
    }

    private static void expectToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Reset after the match so that a later expectation of the same text needs a new toast.
        ShadowToast.reset();
    }

    private static void waitFinishing(final Activity activity) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }


    /** 从相册选择, then the system crop answers with a 70×70 bitmap. */
    private static Bitmap pickAndCrop(MyinforActivity info) {
        click(info, R.id.Li_tx);
        // Item 1 of the chooser dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick answers with an image URI, after which the screen starts a crop.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888);
        // The crop answers with the bitmap in the "data" extra.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        return cropped;
    }

    /** Opens the nickname dialog, types the name and confirms. */
    private static void nickname(MyinforActivity info, String name) {
        click(info, R.id.Li_name);
        // The latest dialog is the nickname input just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText(name);
        // The confirm button is found by its text; the assertion fails if nothing was clicked.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first search: the first TextView whose text matches exactly is clicked, and its
     * performClick result is returned.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
