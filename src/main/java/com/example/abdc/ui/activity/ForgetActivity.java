/*
 * First step of password recovery. The code button validates the phone number and posts it to the
 * phone-or-member lookup endpoint, with the reply going to ForgetAccountCallback. Once the number
 * is valid and a code is typed, the next button hands both to ChangePWActivity and closes this
 * screen. sendAuthCode posts the number, its Base64 form and flag 1002 to the SMS endpoint with
 * ForgetSmsCodeCallback, and the countdown timer built in initView is cancelled in onDestroy.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

public class ForgetActivity extends BaseActivity {
    protected ImageView mBackImageView;
    protected Button getAuthCodeButton, nextButton;
    protected EditText mEtNumber, mEtAuthCode;
    String num;
    CodeCountDownTimer countDownTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_foget);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        mBackImageView = (ImageView) findViewById(R.id.wj_back);
        getAuthCodeButton = (Button) findViewById(R.id.wj_getauth);
        nextButton = (Button) findViewById(R.id.wj_donext);
        mEtNumber = (EditText) findViewById(R.id.wj_number);
        mEtAuthCode = (EditText) findViewById(R.id.wj_authcode);
        // Built with 60000 and 1000 and passed this activity; onDestroy is where it gets
        // cancelled.
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void sendAuthCode(String phone) {
        // Same signature scheme as on the registration screen, the Base64 of the phone's bytes;
        // only the flag value and callback differ.
        String signature = Base64.encodeToString(phone.getBytes(), Base64.DEFAULT);
        OkGo.<String>post(ApiUrls.SEND_MESSAGE_URL)
                .tag(this)
                .cacheKey("sendMessage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("phone", phone)
                .params("signature", signature)
                .params("flag", 1002)
                .execute(new ForgetSmsCodeCallback(this));

    }

    public boolean checkPhone(String phone) {
        boolean checkOk = false;
        // An empty number and a malformed one produce different toasts, and both return false.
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

    public boolean isPhoneValid(String phone) {
        // Same 11-digit prefix rule as on the registration screen: "14712345678" passes, but
        // "14612345678" fails because 147 is the only 14x prefix accepted.
        String rule = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        return phone.matches(rule);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from ticking against a destroyed activity.
        countDownTimer.cancel();
    }

    @Override
    protected void initListener() {
        mBackImageView.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mEtNumber.setOnClickListener(this);
        // Both fields send clicks here too; they match no case and only cause num to be read
        // again.
        mEtAuthCode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back, so each branch sees the field's current text.
        num = mEtNumber.getText().toString();
        switch (v.getId()) {
            case R.id.wj_back:
                finish();
                break;
            case R.id.wj_getauth:
                if (checkPhone(num)) {
                    // The code is not requested directly here; the number goes to the lookup
                    // endpoint first, and the callback, which holds this activity, handles the
                    // next step.
                    OkGo.<String>post(ApiUrls.PHONE_OR_MEMBER_NO_URL)
                            .tag(this)
                            .cacheKey("findpassword")
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("phone", num)
                            .execute(new ForgetAccountCallback(this));
                }
                break;
            case R.id.wj_donext:
                if (checkPhone(num)) {
                    String authcode = mEtAuthCode.getText().toString();
                    // Only emptiness is checked locally; the code travels on as the "authcode"
                    // extra with the number.
                    if (!TextUtils.isEmpty(authcode)) {
                        Intent intent = new Intent(getApplicationContext(), ChangePWActivity.class);
                        intent.putExtra("number", num);
                        intent.putExtra("authcode", authcode);
                        startActivity(intent);
                        // finish removes this screen, so pressing back in ChangePWActivity does
                        // not return here.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }
}
