/*
 * Signs a user in three ways: phone number and password, QQ through the Tencent SDK, or WeChat.
 * Password login checks for an 11-digit number starting with 1 and a non-empty password, then
 * posts the name and PasswordUtils.encrypt(password) to CHECK_LOGIN_URL. QQ login takes openid and
 * access_token from the SDK result and posts them to QQ_CHECK_URL. A response body holding
 * "success" is parsed into loginData, its token, userName, headPic and id are saved through
 * SpUtils, "1003" is posted on EventBus, InformationService is restarted and the screen closes.
 * The WeChat path only sends an auth request from here, while a "258" string event posts "1004",
 * restarts InformationService and closes the screen.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.shop.R;
import com.example.abdc.bean.LoginDataBean;
import com.example.abdc.service.InformationService;
import com.example.abdc.ui.App;
import com.example.abdc.util.PasswordUtils;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import static com.example.abdc.api.ApiUrls.CHECK_LOGIN_URL;
import static com.example.abdc.api.ApiUrls.QQ_CHECK_URL;

public class LoginActivity extends BaseActivity{
    private ImageView backImage;
    private TextView titleText,fastLoginText,forgetText;
    private EditText userEdit,passEdit,searchEdit;
    private Button loginButton;
    private LinearLayout weChatLogin,qqLogin;

    /**
     * Kept in a field because onActivityResult must hand the same listener back to the Tencent SDK
     * for onComplete to run.
     */
    private IUiListener qqAuthListener;
    /**
     * Filled from whichever login response succeeds last. Its values are the ones saved through
     * SpUtils.
     */
    LoginDataBean loginData;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        userEdit = (EditText) findViewById(R.id.login_user);
        passEdit = (EditText) findViewById(R.id.login_pass);
        loginButton = (Button) findViewById(R.id.login);
        fastLoginText = (TextView) findViewById(R.id.fastlogin);
        forgetText = (TextView) findViewById(R.id.forget);
        weChatLogin = (LinearLayout) findViewById(R.id.weilogin);
        qqLogin = (LinearLayout) findViewById(R.id.qqlogin);
        // Registered here and unregistered in onDestroy, so onDataSynEvent receives string events
        // while this screen exists.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        backImage = (ImageView) findView(R.id.toolbar_backimage);
        titleText = (TextView) findView(R.id.toolbar_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("登录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(this);
        fastLoginText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        weChatLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, even for buttons that do not use them.
        String userName = userEdit.getText().toString();
        String password = passEdit.getText().toString();
        switch (v.getId()) {
            case R.id.login:
                // checkPhone shows its own toast on failure, so only the empty-password case needs
                // one here. On this path the password is sent through PasswordUtils.encrypt, never
                // as typed.
                if (checkPhone(userName)) {
                    if (!TextUtils.isEmpty(password)) {
                        showLoading();
                        login(userName, PasswordUtils.encrypt(password));
                    } else {
                        Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.fastlogin:
                Intent fastintent = new Intent(getApplicationContext(), FastLoginActivity.class);
                startActivity(fastintent);
                break;
            case R.id.forget:
                Intent intent = new Intent(getApplicationContext(), ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.weilogin:
                // The loading indicator goes up before either third-party login starts. For
                // WeChat, once a request is sent, only onStop in this class takes it down.
                showLoading();
                loginWeChat();
                break;
            case R.id.qqlogin:
                showLoading();
                loginQq();
                break;
        }
    }
    //qq登录
    private void loginQq() {
        showLoading();
        // With no valid session a listener is built and the SDK login screen is opened with scope
        // "all". onError and onCancel only take the loading indicator down.
        if (!App.tencentApi.isSessionValid()) {
            qqAuthListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    // The result is a JSONObject. Its openid and access_token go to checkQqLogin
                    // as openId and accessToken, and a missing field becomes an empty string
                    // through optString.
                    checkQqLogin(((JSONObject) o).optString("openid"), ((JSONObject) o).optString("access_token"));
                }

                @Override
                public void onError(UiError uiError) {
                    hideLoading();
                }

                @Override
                public void onCancel() {
                    hideLoading();
                }
            };
            App.tencentApi.login(this, "all", qqAuthListener);
        } else {
            // A QQ session still in force is ended, and the login starts again from the top.
            App.tencentApi.logout(this);
            loginQq();
        }

    }
    //微信登录
    private void loginWeChat() {
        // WeChat must be installed. Without it a toast is shown, loading is hidden, and no request
        // is sent.
        if (App.wxApi.isWXAppInstalled()) {
            try {
                // scope asks for the user's profile info, and state is a fixed value that WeChat
                // returns unchanged with its reply.
                final com.tencent.mm.sdk.modelmsg.SendAuth.Req req = new com.tencent.mm.sdk.modelmsg.SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                App.wxApi.sendReq(req);
            } catch (Exception e) {
                System.out.println(e.toString());
                hideLoading();
            }
        } else {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }
    /**
     * Returns true only for a non-empty number that passes isPhoneValid, and each failing case
     * shows a different toast. Example: "" gets "请输入手机号", while "12345" gets "请输入正确的手机号".
     */
    public boolean checkPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (isPhoneValid(phone)) {
                return true;
            } else {
                ToastUtils.showToastWithLength("请输入正确的手机号");
            }
        } else {
            ToastUtils.showToastWithLength("请输入手机号");
        }
        return false;
    }

    /**
     * Matches a 1 followed by exactly ten digits, eleven in all. matches() needs the whole string
     * to fit, and \d takes only ASCII 0-9 here. So "10000000000" passes, while "1000000000" (ten
     * digits) and "+8610000000000" fail.
     */
    public boolean isPhoneValid(String phone) {
        String regexp = "^(1)\\d{10}$";
        return phone.matches(regexp);
    }
    /**
     * Stopping first means startService creates the service anew and runs its onCreate again,
     * instead of only delivering another start to an instance that is already running.
     */
    public void restartInformationService() {
        Intent intent = new Intent(this, InformationService.class);
        stopService(intent);
        startService(intent);
    }


    /**
     * Feeds the result of the QQ login screen back to the SDK with the listener that loginQq
     * stored, which is how onComplete receives the openid and token.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, qqAuthListener);
            }
        }
    }

    /**
     * Runs on the main thread, so it can finish the screen and show toasts. Only "258" and "259"
     * are acted on. MainActivity answers the "1004" posted for "258" by starting
     * InformationService if it is not running. "259" shows a toast and leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String type){
        if ("258".equals(type)){
            EventBus.getDefault().post("1004");
            restartInformationService();
            finish();
        }else if ("259".equals(type)){
            Toast.makeText(getApplicationContext(), "账号异常,请联系客服\r\n客服QQ:100000001", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The back key closes the screen and returns true, so the default back handling does not also
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new Thread() {
                public void run() {
                }
            }.start();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the loading indicator whenever the screen stops being visible, such as while the QQ or
     * WeChat app is in front.
     */
    @Override
    protected void onStop() {
        hideLoading();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 登录接口
     */
    private void login(String userName, final String password) {
        // Body checks are substring tests in a fixed order: "success", then "用户不存在", "hasLogin"
        // and "密码错误", and anything else counts as failure. A body holding "success" takes the
        // success branch even if it also holds another marker.
        OkGo.<String>post(CHECK_LOGIN_URL).tag(this).cacheKey("findLogin")
                .cacheMode(CacheMode.NO_CACHE).params("userName", userName).params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null){
                        if (response.body().contains("success")) {
                            hideLoading();
                            loginData = JSON.parseObject(response.body(), LoginDataBean.class);
                            SpUtils.setValue(LoginActivity.this, "token", loginData.getToken());
                            SpUtils.setValue(LoginActivity.this, "userName", loginData.getUserName());
                            SpUtils.setValue(LoginActivity.this, "headPic", loginData.getHeadPic());
                            SpUtils.setValue(LoginActivity.this, "id", loginData.getId());
                            SpUtils.save(LoginActivity.this, "loginData", loginData);
                            // Cancels every pending OkGo request in the app, not only this
                            // screen's, before the event is posted and the screen closes.
                            OkGo.getInstance().cancelAll();
                            // MainActivity switches to its first tab on "1003".
                            EventBus.getDefault().post("1003");
                            restartInformationService();
                            Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (response.body().contains("用户不存在")) {
                            hideLoading();
                            Toast.makeText(getApplicationContext(), "用户不存在", Toast.LENGTH_SHORT).show();
                        }else if(response.body().contains("hasLogin")) {
                            hideLoading();
                            // The dialog cannot be dismissed by back or by outside taps. "删除账号"
                            // has no listener and only closes it, while "联系客服" opens
                            // ServerActivity.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this, R.style.MyDialogStyle);
                            dialog.setCancelable(false);
                            dialog.setTitle(Html.fromHtml("<font color='black' size='10dp'>提示</font>"));
                            dialog.setMessage("尊敬的用户，您的当前的账号已在其他地方登录，请尽早修改您的登录密码");
                            dialog.setNegativeButton("删除账号", null);
                            dialog.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent serverIntent = new Intent(LoginActivity.this,ServerActivity.class);
                                    startActivity(serverIntent);
                                }
                            });
                            dialog.show();

                        }else if (response.body().contains("密码错误")){
                            hideLoading();
                            Toast.makeText(getApplicationContext(), "密码错误", Toast.LENGTH_SHORT).show();
                        }else {
                            hideLoading();
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        Toast.makeText(getApplicationContext(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Sends the QQ openid and access token together with the stored userId, or "" when there is
     * none. As in login, only a body that holds "success" is parsed as login data.
     */
    final void checkQqLogin(String openId, String accessToken) {
        showLoading();
                OkGo.<String>post(QQ_CHECK_URL).tag(this).cacheKey("qQcheck")
                .cacheMode(CacheMode.NO_CACHE).params("openId", openId)
                .params("state", "789").params("accessToken", accessToken)
                        .params("userId", (String) SpUtils.getValue(this, "userId", ""))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // One combined check: a null response, a null body and a body without
                        // "success" all take the failure branch, with none of login's separate
                        // messages.
                        if (response != null && response.body() != null && response.body().contains("success")) {
                            hideLoading();
                            loginData = JSON.parseObject(response.body(), LoginDataBean.class);
                            SpUtils.setValue(LoginActivity.this, "token", loginData.getToken());
                            SpUtils.setValue(LoginActivity.this, "userName", loginData.getUserName());
                            SpUtils.setValue(LoginActivity.this, "headPic", loginData.getHeadPic());
                            SpUtils.setValue(LoginActivity.this, "id", loginData.getId());
                            SpUtils.save(LoginActivity.this, "loginData", loginData);
                            hideLoading();
                            OkGo.getInstance().cancelAll();
                            EventBus.getDefault().post("1003");
                            restartInformationService();
                            Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            hideLoading();
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        Toast.makeText(getApplicationContext(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
