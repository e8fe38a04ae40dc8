/*
 * Collects a payout nickname, account and phone for a recycle exchange and submits them as an
 * exchange record. initData first queries the user's existing payout account through
 * PayInfoCallback. A submit click requires a non-empty nickname and account and a phone that
 * passes checkPhoneInput, then submitWithdraw posts the record with WithdrawCallback handling the
 * reply. The ExchangeBean from the intent supplies the lottery, commodity and period values.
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
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

public class RecycleActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private ImageView backButton;
    private EditText toolbarEdit;
    private TextView titleView;
    /**
     * Package-private, so other classes in this package can access these inputs directly.
     */
    EditText nicknameEdit;
    EditText payNumberEdit;
    EditText phoneEdit;
    private String userId;
    private String token;
    /**
     * nickname, account and phone are captured on each submit click and read by submitWithdraw.
     */
    private String nickname;
    private String account;
    private String phone;
    private TextView submitButton;
    private ExchangeBean exchangeBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recycle);
        rootLayout = (LinearLayout) findViewById(R.id.lin);
        backButton = (ImageView) findViewById(R.id.toolbar_backimage);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        toolbarEdit = (EditText) findViewById(R.id.toolbar_edittext);
        nicknameEdit = (EditText) findViewById(R.id.recycle_nickname);
        payNumberEdit = (EditText) findViewById(R.id.recycle_paynumber);
        phoneEdit = (EditText) findViewById(R.id.recycle_phone);
        submitButton = (TextView) findViewById(R.id.recycle_button);
        StatusBarUtils.setStatusBarTranslucent(this, rootLayout);

        userId = (String) SpUtils.getValue(this, "id", "");
        token = (String) SpUtils.getValue(this, "token", "");
        // An empty stored id starts LoginActivity while this screen stays open.
        if ("".equals(userId)) {
            startActivity(new Intent(RecycleActivity.this, LoginActivity.class));
        }
        // Null when the extra is missing, which makes submitWithdraw a no-op.
        exchangeBean = (ExchangeBean) getIntent().getSerializableExtra("ExchangeBean");
    }

    /**
     * Requires 11 digits with a listed three-digit prefix, e.g. 15012345678 passes and 15412345678
     * fails; a null argument is not allowed.
     */
    public boolean isPhoneValid(String phonenumber) {
        String regex = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        return phonenumber.matches(regex);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        queryAlipayAccount();
    }

    /**
     * Shows one of two toasts and returns false on empty or malformed input; true means the number
     * can be submitted.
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
        titleView.setText("担保回收");
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                this.finish();
                break;
            case R.id.recycle_button:
                nickname = nicknameEdit.getText().toString().trim();
                account = payNumberEdit.getText().toString().trim();
                phone = phoneEdit.getText().toString().trim();
                // Checks run in order and each failure breaks out of the switch, so only the first
                // problem is reported: empty nickname, then empty account, then a bad phone.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToastWithLength("用户名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToastWithLength("请输入提现账户");
                    break;
                }
                if (checkPhoneInput(phone)) {//提交前先验证手机号码是否输入正确
                    submitWithdraw();//提交担保回收
                }
                break;
        }
    }

    /**
     * Sends the stored id and token, read again from storage rather than from the fields, with
     * caching off; PayInfoCallback receives the reply.
     */
    private void queryAlipayAccount() {//查询提现账户信息
        showLoading();
        OkGo.post(ApiUrls.FIND_MY_ALIPAY_URL)
                .tag(this)
                .cacheKey("findMyAlipay")
                .cacheMode(CacheMode.NO_CACHE)
                .params("userId", (String) SpUtils.getValue(this, "id", ""))
                .params("token", (String) SpUtils.getValue(this, "token", ""))
                .execute(new PayInfoCallback(this));
    }


    /**
     * Posts state "1003" and alipayState "1001" with the three form values and the bean's data.
     * Unlike submitRecharge, no loading dialog is shown first.
     */
    private void submitWithdraw() {//信息填写完毕提交后添加兑换记录
        if (exchangeBean!=null) {
            OkGo.post(ApiUrls.ADD_EXCHANGE_RECORD_URL)
                    .tag(this)
                    .cacheKey("addExchangeRecord")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("state", "1003")
                    .params("lotteryNo", exchangeBean.getLotteryNo())
                    .params("commodityId", exchangeBean.getCommodityId())
                    .params("betPeriods", exchangeBean.getBetPeriods())
                    .params("remarks", "")
                    .params("userId", userId)
                    .params("token", token)
                    .params("alipayNickName", nickname)
                    .params("account", account)
                    .params("alipayState", "1001")
                    .params("alipayPhone", phone)
                    .execute(new WithdrawCallback(this));
        }
    }
}
