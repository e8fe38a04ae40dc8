/*
 * Shows a payment screen for one order and routes the user's choices and the server's replies.
 * initView reads the shop name, amount, order number and an order state from the launching intent
 * and fills the labels, and initListener wires the back image and the pay button. submitPay hands
 * the order number to AliPayHelper. submitJoin posts a buy-order request whose callback feeds
 * handleCode. handleCode maps each reply code to an EventBus message chosen by orderState, to a
 * dialog whose callback can resubmit, or to closing the screen, and both the back image and the
 * hardware back key ask for confirmation before leaving.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.JoinBean;
import com.example.abdc.pay.AliPayHelper;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.widget.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * description :支付界面
 */
public class PayActivty extends BaseActivity {
    private ImageView backButton;
    private TextView payName;
    private TextView payHolder;
    private TextView redBagView;
    private TextView moneyView;
    CheckBox zfbCheckBox;
    CheckBox agreementCheckBox;
    private Button payButton;
    private String userId;
    private String commodityId;
    String number, betPeriods, state;
    /**
     * Read by the 1006 branch of handleCode, so it has to hold the latest reply before that code
     * is handled.
     */
    JoinBean joinBean;
    /**
     * Taken from the "state1" extra; it picks which EventBus message handleCode posts, and a value
     * other than 1001 or 1002 posts nothing before the screen closes.
     */
    String orderState;
    private String token;
    /*商品名称,购买金额,订单号*/
    String shopName, buyMoney, orderNo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        backButton = (ImageView) findViewById(R.id.back);
        payHolder = (TextView) findViewById(R.id.pay_hld);
        payName = (TextView) findViewById(R.id.pay_name);
        redBagView = (TextView) findViewById(R.id.pay_redbag);
        moneyView = (TextView) findViewById(R.id.pay_money);
        zfbCheckBox = (CheckBox) findViewById(R.id.pay_zfb);
        agreementCheckBox = (CheckBox) findViewById(R.id.xy);
        payButton = (Button) findViewById(R.id.pay_payfor);
        ViewUtils.fitRootView(PayActivty.this, findViewById(R.id.lin));
        Intent intent = getIntent();
        orderState = intent.getStringExtra("state1");
        shopName = intent.getStringExtra("shopName");
        buyMoney = intent.getStringExtra("buyMoney");
        orderNo = intent.getStringExtra("orderNo");
        payName.setText(shopName);
        // String concatenation means a missing buyMoney extra shows as "null" followed by the
        // unit; with "10" the two labels read 10欢乐豆 and 10元.
        payHolder.setText(buyMoney + "欢乐豆");
        moneyView.setText(buyMoney + "元");
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        // The pay button gets its own listener object, while this activity's onClick handles only
        // the back image.
        payButton.setOnClickListener(new PayClickListener(this));
    }


    private class ButtonOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Uses the orderNo field that initView read from the intent.
            submitPay(orderNo);
        }
    }

    /**
     * Each tap builds a new AliPayHelper for the same orderNo, so repeated taps start separate tasks.
     */
    void submitPay(String orderNo) {
        AliPayHelper pay = new AliPayHelper(PayActivty.this, orderNo);
        // Payment results come back through a PayResultHandler built with this activity.
        pay.setResultListener(new PayResultHandler(PayActivty.this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    /**
     * The extras are read when this is called, not in initView. number and betPeriods are read
     * only while unset, so the values the 1005 and 1006 dialogs set are the ones sent again. The
     * token falls back to "" when none is stored.
     */
    public void submitJoin() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        commodityId = intent.getStringExtra("id");
        if (number == null) {
            number = intent.getStringExtra("number");
        }
        if (betPeriods == null) {
            betPeriods = intent.getStringExtra("betPeriods");
        }
        token = (String) SpUtils.get(getApplicationContext(), "token", "");
        // NO_CACHE sends every call to the network, tag(this) links the request to this activity,
        // and both connect and read timeouts are set to 50000.
        PostRequest request = OkGo.post(ApiUrls.BUY_ORDER_URL)
                .tag(this)
                .cacheKey("join")
                .cacheMode(CacheMode.NO_CACHE)
                .connTimeOut(50000)
                .readTimeOut(50000);
        // redId is always sent empty, and the reply is handed to a JoinCallback built with this
        // activity.
        request.params("userId", userId)
                .params("commodityId", commodityId)
                .params("number", number)
                .params("state", state)
                .params("betPeriods", betPeriods)
                .params("token", token)
                .params("redId", "")
                .execute(new JoinCallback(PayActivty.this));
    }

    /**
     * Every branch except 1007 hides the loading indicator, so a wait dialog for 1007 appears with
     * loading still shown.
     */
    public void handleCode(String code, String total, String prize, String orderNo) {
        switch (code) {
            // 1003 and 1002 differ only in the message: for order state 1001, 1003 posts showYes
            // and 1002 posts showSe, and order state 1002 adds a 1 to each name.
            case "1003":
                hideLoading();
                switch (orderState) {
                    case "1001":
                        EventBus.getDefault().post("showYes");
                        break;
                    case "1002":
                        EventBus.getDefault().post("showYes1");
                        break;
                }

                // The screen closes after the post whatever orderState holds.
                finish();
                break;

            case "1002":
                hideLoading();
                switch (orderState) {
                    case "1001":
                        EventBus.getDefault().post("showSe");
                        break;
                    case "1002":
                        EventBus.getDefault().post("showSe1");
                        break;
                }

                finish();
                break;
            case "1005":
                String cancelButton1 = "取消";
                String defineButton1 = "确定";
                String expiredMessage = "商品过期,是否购买新的一期";

                // The screen stays open under the dialog, so its answer can resubmit from here; a
                // cancel closes it.
                DialogUtils.showDialog(PayActivty.this, "", expiredMessage, cancelButton1, defineButton1, "", true, true, new PayDialogResetCallback(PayActivty.this));
                hideLoading();
                break;
            case "1006":
                String cancelButton = "取消";
                String defineButton = "确定";

                // Only a flag of 1001 offers to buy the remaining quantity; any other flag closes
                // the screen.
                if ("1001".equals(joinBean.getFlag())) {
                    String remainderMessage = "本期还剩" + joinBean.getNumber() + ",是否购买剩余数量?";
                    DialogUtils.showDialog(PayActivty.this, "", remainderMessage, cancelButton, defineButton, "", true, true, new PayDialogNumberCallback(PayActivty.this));
                } else {
                    finish();
                }
                hideLoading();
                break;
            case "1007":
                String cancelButton2 = "取消";
                String defineButton2 = "继续等待";
                String pendingMessage = "正在处理中,请稍等片刻";

                // The screen stays open here, and the dialog's callback decides what follows.
                DialogUtils.showDialog(PayActivty.this, "", pendingMessage, cancelButton2, defineButton2, "", true, true, new PayErrorDialogCallback(PayActivty.this));
                break;
            // 1008 only hides the loading indicator and leaves the screen open; any code not
            // listed changes nothing.
            case "1008":
                hideLoading();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks the same question as the hardware back key, but through a different dialog
            // callback.
            case R.id.back:
                String cancelButton = "取消";
                String defineButton = "确定";
                String message = "您确定要取消支付吗";

                DialogUtils.showDialog(PayActivty.this, "", message, cancelButton, defineButton, "", true, true, new PayFinishDialogCallback(PayActivty.this));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**由于Back键是由系统捕获，所以要想禁用它需要重写onKeyDown方法*/
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            /**捕获back事件*/
            String cancelButton = "取消";
            String defineButton = "确定";
            String message = "您确定要取消支付吗";

            // Only the first event of a press opens the dialog, and returning true keeps the
            // system from closing the screen; repeat events from a held key go to super.
            DialogUtils.showDialog(PayActivty.this, "", message, cancelButton, defineButton, "", true, true, new PayBackDialogCallback(PayActivty.this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
