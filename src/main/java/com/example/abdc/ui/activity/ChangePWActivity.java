/*
 * Screen for setting a new password. It takes the phone number and verification code from the
 * intent and checks that both entries are filled, equal, and 6 to 20 letters or digits. It then
 * sends PasswordUtils.encrypt of the password, with the phone and code, to the change-password
 * endpoint; ChangePwCallback handles the reply.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.PasswordUtils;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

public class ChangePWActivity extends BaseActivity {
    private ImageView backButton;
    private EditText password1Input;
    private EditText password2Input;
    private Button changeButton;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        password1Input = (EditText) findViewById(R.id.password1);
        password2Input = (EditText) findViewById(R.id.password2);
        changeButton = (Button) findViewById(R.id.change);
        backButton = (ImageView) findViewById(R.id.cg_back);
    }

    /**
     * 判断密码合法性，6-20位字母加数字
     *
     * @param password 密码
     * @return 是否合法
     */
    public boolean isValidPassword(String password) {
        // ASCII letters and digits only, 6 to 20 of them. abc123 and 123456 pass, abc12 is too
        // short, and abc_123 fails on the underscore.
        return password.matches("^[0-9A-Za-z]{6,20}$");
    }

    /**
     * Checks in order: both filled, then equal, then valid, each failure with its own toast. The
     * mismatch and format failures also clear both fields so the user retypes them. Returns true
     * only when all three checks pass.
     */
    public boolean checkPasswords(String pw1, String pw2) {
        if (!TextUtils.isEmpty(pw1) && !TextUtils.isEmpty(pw2)) {
            if (pw1.equals(pw2)) {
                if (isValidPassword(pw1)) {
                    return true;
                } else {
                    password1Input.setText("");
                    password2Input.setText("");
                    Toast.makeText(ChangePWActivity.this.getApplicationContext(), "请设置密码由6-20个英文字母和数字组成", Toast.LENGTH_SHORT).show();
                }
            } else {
                password1Input.setText("");
                password2Input.setText("");
                Toast.makeText(ChangePWActivity.this.getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Empty input keeps whatever the other field holds.
            Toast.makeText(ChangePWActivity.this.getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
        }
        return false;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        changeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Extras are read on every click, including back. getStringExtra yields null for a missing
        // extra, and the values go out as phone and reqCode.
        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        String authcode = intent.getStringExtra("authcode");

        String pw1 = password1Input.getText().toString();
        String pw2 = password2Input.getText().toString();
        switch (v.getId()) {
            case R.id.cg_back:
                ChangePWActivity.this.finish();
                break;
            case R.id.change:
                if (checkPasswords(pw1, pw2)) {
                    // Only the first entry is sent, since both are equal at this point.
                    String encPasswrod = PasswordUtils.encrypt(pw1);
                    OkGo.post(ApiUrls.CHANGE_PASSWORD_URL)
                            .tag(this)
                            .cacheKey("changepassword")
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("phone", number)
                            .params("reqCode", authcode)
                            .params("password", encPasswrod)
                            .execute(new ChangePwCallback(this));
                }
                break;
            default:
                break;
        }
    }
}
