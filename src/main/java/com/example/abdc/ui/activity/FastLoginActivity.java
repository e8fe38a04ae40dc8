/*
 * Registers an account by phone number. The code button validates the number, disables itself and
 * posts the number, its Base64 form and flag 1001 to the SMS endpoint. The register button checks
 * the agreement box, the number, the two passwords and a non-empty code, then posts the phone, the
 * code, the encrypted password and any stored userId. Replies go to FastLoginSmsCallback and
 * FastLoginRegisterCallback, both holding this activity. Each check shows its own toast and
 * returns false, so onClick stops at the first failure.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.PasswordUtils;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

public class FastLoginActivity extends BaseActivity {
    protected ImageView backImageView;
    protected EditText mEtPhoneNum;
    protected EditText mEtConfirmCode;
    protected EditText mEtPsw;
    protected EditText mEtConfirmPsw;
    protected Button getAuthCodeButton;
    protected Button registerButton;
    protected CheckBox mCkAgree;
    protected String phone;
    protected String pwd;
    protected String pwdConfirm;
    /**
     * Built with 60000 and 1000 in initView and cancelled in onDestroy, so it cannot keep running
     * after the screen is gone.
     */
    FastLoginCountDownTimer countDownTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fastlogin);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        backImageView = (ImageView) findViewById(R.id.toolbar_backimage);
        mEtPhoneNum = (EditText) findViewById(R.id.phonenumber);
        mEtConfirmCode = (EditText) findViewById(R.id.authcode);
        mEtPsw = (EditText) findViewById(R.id.password1);
        mEtConfirmPsw = (EditText) findViewById(R.id.password2);
        registerButton = (Button) findViewById(R.id.zhuce);
        mCkAgree = (CheckBox) findViewById(R.id.gouxuan);
        getAuthCodeButton = (Button) findViewById(R.id.getauthcode);
        countDownTimer = new FastLoginCountDownTimer(this, 60000, 1000);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void sendAuthCode(String phone) {
        // The signature is the Base64 of the phone's bytes in the platform default charset, sent
        // next to the plain number.
        String signature = Base64.encodeToString(phone.getBytes(), Base64.DEFAULT);
        OkGo.<String>post(ApiUrls.SEND_MESSAGE_URL)
                .tag(this)
                .cacheKey("sendMessage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("phone", phone)
                .params("signature", signature)
                .params("flag", 1001)
                .execute(new FastLoginSmsCallback(this));

    }

    /**
     * Empty input and a malformed number get different toasts; only a non-empty number that passes
     * isPhoneValid returns true.
     */
    public boolean checkPhone(String phone) {
        boolean checkOk = false;
        if (!TextUtils.isEmpty(phone)) {
            if (isPhoneValid(phone)) {
                checkOk = true;
            } else {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        }
        return checkOk;

    }


    public boolean checkPasswords(String pwd, String confirm) {
        boolean checkOk = false;
        // The checks run in order: both fields filled, then equal, then well formed. A mismatch or
        // a bad format clears both fields so the user retypes both, but an empty field leaves the
        // other field's text in place.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm)) {
            Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();

        } else {
            if (!pwd.equals(confirm)) {
                mEtPsw.setText("");
                mEtConfirmPsw.setText("");
                Toast.makeText(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            } else {

                if (isPasswordValid(pwd)) {
                    checkOk = true;
                } else {
                    mEtPsw.setText("");
                    mEtConfirmPsw.setText("");
                    Toast.makeText(getApplicationContext(), "请设置密码由6-20个英文字母和数字组成", Toast.LENGTH_SHORT).show();

                }
            }
        }
        return checkOk;

    }

    public boolean isPhoneValid(String phone) {
        // Accepts exactly 11 digits starting with 13x, 15x except 154, 18x except 181 and 184, 17x
        // except 179, or 147; "13812345678" passes, while "15412345678" and the ten-digit
        // "1381234567" fail.
        String rule = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        return phone.matches(rule);
    }

    public boolean isPasswordValid(String pwd) {
        // Six to twenty ASCII letters or digits and nothing else: "abc123" passes, while "abc12"
        // (five characters) and "abc_123" fail.
        String rule = "^[0-9A-Za-z]{6,20}$";
        return pwd.matches(rule);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    protected void initListener() {
        backImageView.setOnClickListener(this);
        // The phone field also sends clicks here; no case matches its id, so onClick does nothing
        // for them.
        mEtPhoneNum.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        mCkAgree.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                finish();
                break;
            case R.id.getauthcode:
                phone = mEtPhoneNum.getText().toString();
                if (checkPhone(phone)) {
                    // Disabled before the request so repeated taps cannot ask for several codes;
                    // nothing in this method enables it again.
                    getAuthCodeButton.setEnabled(false);
                    sendAuthCode(phone);

                }
                break;

            case R.id.gouxuan:
                if (mCkAgree.isChecked()) {
                    Intent intent = new Intent(getApplicationContext(), XieyiActivity.class);
                    intent.putExtra("title", "服务协议");
                    intent.putExtra("url", ApiUrls.BASE_URL + "/wap/helpcenter/1-2.jsp");
                    startActivity(intent);
                }
                break;
            case R.id.zhuce:
                // The agreement box is checked before any field is read, so an unticked box stops
                // registration with only this toast.
                if (!mCkAgree.isChecked()) {
                    ToastUtils.showToastWithLength("请查看并勾选《示例商城》服务协议");
                    return;
                }
                phone = mEtPhoneNum.getText().toString();
                pwd = mEtPsw.getText().toString();
                pwdConfirm = mEtConfirmPsw.getText().toString();
                // && short-circuits, so with a bad phone number the password checks never run, and
                // their toasts and field clearing do not happen.
                if (checkPhone(phone) && checkPasswords(pwd, pwdConfirm)) {

                    // Encryption happens before the code check, so an empty code discards the
                    // result without sending any request.
                    String password = PasswordUtils.encrypt(pwd);
                    String authCode = mEtConfirmCode.getText().toString();
                    if (TextUtils.isEmpty(authCode)) {
                        ToastUtils.showToastWithLength("验证码不能为空!");
                        return;
                    }
                    // The loading indicator appears only once every local check has passed, right
                    // before the request.
                    showLoading();

                    // The stored userId is sent as an empty string when none has been saved; the
                    // reply is handled by FastLoginRegisterCallback.
                    OkGo.<String>post(ApiUrls.REGISTER_URL)
                            .tag(this)
                            .cacheKey("register")
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("phone", phone)
                            .params("reqCode", authCode)
                            .params("password", password)
                            .params("userId", (String) SpUtils.getValue(FastLoginActivity.this, "userId", ""))
                            .execute(new FastLoginRegisterCallback(FastLoginActivity.this));
                }
        }
    }
}
