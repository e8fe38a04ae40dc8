/*
 * Lets the user pick a top-up amount, either from five preset buttons or from the free-entry
 * field, and shows it in jine. On the pay button it checks that the agreement box and then the
 * payment box are ticked, and only then posts the stored token and the amount to the pay-check
 * endpoint. The amount is held in one field that setAmount keeps in step with the label, so the
 * request always sends the last value written there. ChongzhiPayCallback, the text watcher, the
 * back-dialog listener and ChongzhiActionHandler all receive this activity and drive the later
 * steps, and submitOrder hands an order number to AliPayHelper.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dialog.ios.IOSDialogUtils;
import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.ChongzhiDataBean;
import com.example.abdc.pay.AliPayHelper;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

public class ChongzhiActivity extends BaseActivity {
    private Button ershi, wushi, yibai, sanbai, wubai, lijichongzhi;
    private CheckBox jiesuan, gouxuan;
    private ImageView back;
    private TextView jine;
    EditText zijixie;
    /**
     * Starts at 1 and is replaced by every setAmount call; the pay request sends it as text, so 50
     * goes out as "50".
     */
    long amount = 1;
    ChongzhiDataBean chongzhiBean;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chongzhi);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        back = (ImageView) findViewById(R.id.cz_back);
        ershi = (Button) findViewById(R.id.ershi);
        wushi = (Button) findViewById(R.id.wushi);
        yibai = (Button) findViewById(R.id.yibai);
        sanbai = (Button) findViewById(R.id.sanbai);
        wubai = (Button) findViewById(R.id.wubai);
        lijichongzhi = (Button) findViewById(R.id.lijicz);
        jiesuan = (CheckBox) findViewById(R.id.cbzfb);
        gouxuan = (CheckBox) findViewById(R.id.cbxy);
        jine = (TextView) findViewById(R.id.jine);
        zijixie = (EditText) findViewById(R.id.zijixie);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the payment checkbox gets a change listener; the agreement checkbox is handled
        // through onClick instead.
        jiesuan.setOnCheckedChangeListener(new ChongzhiCheckedListener(this));
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        ershi.setOnClickListener(this);
        wushi.setOnClickListener(this);
        yibai.setOnClickListener(this);
        sanbai.setOnClickListener(this);
        wubai.setOnClickListener(this);
        lijichongzhi.setOnClickListener(this);
        gouxuan.setOnClickListener(this);
        // Typed amounts reach the activity through ChongzhiAmountWatcher, which holds this
        // activity, rather than through onClick.
        zijixie.addTextChangedListener(new ChongzhiAmountWatcher(this));

    }


    /**
     * Each call to showPurchaseFailedDialog replaces this with a new dialog, so the field refers
     * only to the one most recently shown.
     */
    private SweetAlertDialog alertDialog ;
    public void showPurchaseFailedDialog() {
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        alertDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        // With cancel disabled, neither back nor a touch outside dismisses the error dialog; only
        // its own button closes it.
        alertDialog.setCancelable(false);
        alertDialog.setTitleText("购买失败!");
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only opens this confirmation; whether the
        // screen closes is left to ChongzhiBackDialogListener.
        IOSDialogUtils.showDialog(ChongzhiActivity.this, "", "您确定要取消充值吗?", "取消", "确定",
                "", true, true, new ChongzhiBackDialogListener(this));

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.cz_back:
                // Routing the toolbar arrow through onBackPressed gives it the same confirmation
                // as the system back key.
                this.onBackPressed();
                break;
            case R.id.ershi:
                // The custom field is cleared before setAmount, so the preset is the last value
                // written even if the watcher reacts to that text change.
                zijixie.setText("");
                setAmount(20);
                break;
            case R.id.wushi:
                zijixie.setText("");
                setAmount(50);
                break;
            case R.id.yibai:
                zijixie.setText("");
                setAmount(100);
                break;
            case R.id.sanbai:
                zijixie.setText("");
                setAmount(300);
                break;
            case R.id.wubai:
                zijixie.setText("");
                setAmount(500);
                break;

            case R.id.cbxy:
                // The agreement page opens only when the click leaves the box ticked; a click that
                // unticks it does nothing more.
                if (gouxuan.isChecked()) {
                    intent = new Intent(getApplicationContext(), XieyiActivity.class);
                    intent.putExtra("title", "服务协议");
                    intent.putExtra("url", ApiUrls.BASE_URL+"/wap/helpcenter/1-2.jsp");
                    startActivity(intent);
                }

                break;

            case R.id.lijicz:
                // The agreement check comes first, so with both boxes unticked the user sees only
                // the agreement toast and no request is made.
                if (!gouxuan.isChecked()) {
                    ToastUtils.showToastWithLength("请阅读并勾选服务协议");
                    return;
                }

                if (jiesuan.isChecked()) {
                    // An empty string is sent when no token has been stored under "token".
                    String token = (String) SpUtils.getValue(getApplicationContext(), "token", "");
                    // Tagging with this activity lets OkGo cancel the request by that tag, and
                    // NO_CACHE means the reply is neither read from nor written to the cache.
                    OkGo.<String>post(ApiUrls.PAY_CHECK_URL)
                            .tag(this)
                            .cacheKey("chongzhi")
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("token", token)
                            .params("money", amount+"")
                            .execute(new ChongzhiPayCallback(ChongzhiActivity.this));
                } else {
                    ToastUtils.showToastWithLength("请选择付款方式");
                }
        }


    }

    public void setAmount(long amount) {
        this.amount = amount;
        // For example setAmount(300) stores 300 and the label shows "300元".
        jine.setText(this.amount+"元");
    }

    // Starts the Alipay payment for the given order
    void submitOrder(String rechargeOrderNo) {
        // The result listener is given this activity, so the payment outcome is handled with
        // access to its views and methods.
        AliPayHelper aliPayHelper = new AliPayHelper(ChongzhiActivity.this, rechargeOrderNo);
        aliPayHelper.setResultListener(new ChongzhiActionHandler(ChongzhiActivity.this));

    }
}
