/*
 * Collects a phone number for a recharge-card exchange and submits it as an exchange record.
 * initView reads the ExchangeBean intent extra and the stored id and token, and initListener wires
 * the back and submit buttons. A submit click trims the input and validates it with
 * checkPhoneInput, then submitRecharge posts it, with RechargeCallback handling the reply.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.ExchangeBean;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

/******************************************点击按钮提交充值手机号信息********************************************/
public class RechargePhoneActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private ImageView backButton;
    private EditText toolbarEdit;
    private TextView titleView;
    private EditText phoneEdit;//充值手机号码
    /**
     * Set from the input on each submit click and read by submitRecharge as the phone parameter.
     */
    private String phone;
    private TextView rechargeButton;
    /**
     * Read from stored values with "" as the default, and "" sends the user to LoginActivity.
     */
    private String userId;
    private String token;
    /**
     * Comes from the "ExchangeBean" intent extra; when it is absent, submitting does nothing.
     */
    private ExchangeBean exchangeBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_phone);
        rootLayout = (LinearLayout) findViewById(R.id.lin);
        backButton = (ImageView) findViewById(R.id.toolbar_backimage);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        toolbarEdit = (EditText) findViewById(R.id.toolbar_edittext);
        phoneEdit = (EditText) findViewById(R.id.recharge_phone_phone);
        rechargeButton = (TextView) findViewById(R.id.recharge_phone_button);
        StatusBarUtils.setStatusBarTranslucent(this, rootLayout);
        exchangeBean = (ExchangeBean) getIntent().getSerializableExtra("ExchangeBean");
        userId = (String) SpUtils.getValue(this, "id", "");
        token = (String) SpUtils.getValue(this, "token", "");
        // LoginActivity is started on top, and this screen stays open beneath it.
        if ("".equals(userId)) {
            startActivity(new Intent(RechargePhoneActivity.this, LoginActivity.class));
        }
    }

    /**
     * Accepts exactly 11 digits whose first three match a listed prefix: 13812345678 passes, while
     * 15412345678 and 14612345678 fail. The caller must pass a non-null string.
     */
    public boolean isPhoneValid(String phonenumber) {
        String regex = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        return phonenumber.matches(regex);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * Returns true only for a non-empty number that passes isPhoneValid. Otherwise it shows a
     * toast naming which case failed, so callers simply skip submitting.
     */
    public boolean checkPhoneInput(String phone) {
        boolean valid = false;
        if (!TextUtils.isEmpty(phone)) {
            if (isPhoneValid(phone)) {
                valid = true;
            } else {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }


    @Override
    protected void initListener() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("充值卡充值");
        rechargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                finish();
                break;
            case R.id.recharge_phone_button://点击按钮提交充值手机号信息
                // Trimmed before checking, so " 13812345678 " is accepted.
                phone = phoneEdit.getText().toString().trim();
                if (checkPhoneInput(phone)) {
                    submitRecharge();
                }
                break;
        }
    }
    /**
     * Posts state "1004" with the bean's lottery number, commodity id and periods, plus user id,
     * token and phone. Caching is off so each submit reaches the server, and the request is tagged
     * with this activity.
     */
    private void submitRecharge() {
        if (exchangeBean!=null) {
            showLoading();
            OkGo.post(ApiUrls.ADD_EXCHANGE_RECORD_URL)
                    .tag(this)
                    .cacheKey("addExchangeRecord")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("state", "1004")
                    .params("lotteryNo", exchangeBean.getLotteryNo())
                    .params("commodityId", exchangeBean.getCommodityId())
                    .params("betPeriods", exchangeBean.getBetPeriods())
                    .params("remarks", "")
                    .params("userId", userId)
                    .params("token", token)
                    .params("phone", phone)
                    .execute(new RechargeCallback(this));
        }
    }
}
