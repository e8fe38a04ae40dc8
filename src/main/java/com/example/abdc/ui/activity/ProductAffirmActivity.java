/*
 * Confirms delivery details before an exchange record is posted. initView reads the stored user id
 * and token and the ExchangeBean passed in, and sends a user with no stored id to the login
 * screen; initData then asks the server for the default address. Tapping the address row opens
 * PathActivity for a choice, and onActivityResult either fills the fields from the picked address
 * or fetches the default again. The confirm button posts the exchange with state 1002, the bean's
 * lottery, commodity and period values and addressId, but only once an address id is known.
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

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.AddressinforBean;
import com.example.abdc.bean.ExchangeBean;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ToastUtils;
import com.example.abdc.util.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

/**
 * description : 商品确认界面
 */
public class ProductAffirmActivity extends BaseActivity {
    TextView nameView;//收货地址
    TextView phoneView;
    TextView addressView;
    TextView checkAddressView;
    private ImageView backImage;
    private TextView toolbarTitle;
    private TextView confirmButton;
    private EditText toolbarEditText;
    private LinearLayout rootLayout, addressLayout;
    AddressinforBean addressInfo;
    private ExchangeBean exchangeBean;
    private String userId;
    private String token;
    /**
     * The only address value sent with the exchange; the name, phone and address views are for
     * display.
     */
    String addressId;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_affirm);

        rootLayout = (LinearLayout) findViewById(R.id.lin);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarEditText = (EditText) findViewById(R.id.toolbar_edittext);
        nameView = (TextView) findViewById(R.id.product_affirm_name);
        phoneView = (TextView) findViewById(R.id.product_affirm_phone);
        addressView = (TextView) findViewById(R.id.product_affirm_address);
        checkAddressView = (TextView) findViewById(R.id.product_affirm_checkAddress);
        confirmButton = (TextView) findViewById(R.id.product_addirm_button);
        addressLayout = (LinearLayout) findViewById(R.id.product_addirm_address);

        ViewUtils.fitRootView(ProductAffirmActivity.this, rootLayout);
        userId = (String) SpUtils.get(ProductAffirmActivity.this, "id", "");
        token = (String) SpUtils.get(ProductAffirmActivity.this, "token", "");
        // Login is started but this screen is not finished, so it stays below and keeps
        // initialising.
        if ("".equals(userId)) {
            startActivity(new Intent(ProductAffirmActivity.this, LoginActivity.class));
        }
        // submitExchange reads this bean, so the caller has to pass it under the ExchangeBean key.
        exchangeBean = (ExchangeBean) getIntent().getSerializableExtra("ExchangeBean");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //发送网络请求
        requestDefaultAddress();
    }

    @Override
    protected void initListener() {
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText("商品确认");
        confirmButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    private void requestDefaultAddress() {
        // Loading is shown before the post, and the reply is handled by AddressLoadCallback.
        showLoading();
        PostRequest request = OkGo.post(ApiUrls.FIND_DEFAULT_ADDRESS_URL)
                .tag(this)
                .cacheKey("findDefault")
                .cacheMode(CacheMode.NO_CACHE);
        // The token is read from storage at call time rather than from the field set in initView.
        request.params("token", (String) SpUtils.get(ProductAffirmActivity.this, "token", "")).execute(new AddressLoadCallback(ProductAffirmActivity.this));

    }

    private void submitExchange() {
        // state is fixed at 1002 and remarks is always empty; the other values come from the
        // passed ExchangeBean and the chosen or default address.
        OkGo.post(ApiUrls.ADD_EXCHANGE_RECORD_URL)
                .tag(this)
                .cacheKey("addExchangeRecord")
                .cacheMode(CacheMode.NO_CACHE)
                .params("state", "1002")
                .params("lotteryNo", exchangeBean.getLotteryNo())
                .params("commodityId", exchangeBean.getCommodityId())
                .params("betPeriods", exchangeBean.getBetPeriods())
                .params("remarks", "")
                .params("userId", userId)
                .params("token", token)
                .params("addressId", addressId)
                .execute(new DeliveryConfirmCallback(ProductAffirmActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                finish();
                break;
            case R.id.product_addirm_address:
                // Opened with state 1001 and request code 0; onActivityResult checks only the
                // result code.
                Intent intentAddress = new Intent(ProductAffirmActivity.this, PathActivity.class);
                intentAddress.putExtra("state", "1001");
                startActivityForResult(intentAddress, 0);
                break;
            case R.id.product_addirm_button:
                consigneeName = nameView.getText().toString().trim();
                consigneePhone = phoneView.getText().toString().trim();
                consigneeAddress = addressView.getText().toString().trim();
                // The toast shows only when all three fields are blank, because the check joins
                // them with AND.
                if (TextUtils.isEmpty(consigneeName) && TextUtils.isEmpty(consigneePhone) && TextUtils.isEmpty(consigneeAddress)) {
                    ToastUtils.show("请确认收货地址");

                }
                // Only an address id, from the default address or a picked one, lets the exchange
                // be submitted. The toast above does not stop this check.
                if (!TextUtils.isEmpty(addressId)) {
                    submitExchange();
                } else {
                    ToastUtils.show("请确认收货地址");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 carries a picked address: its id replaces addressId and the hint view is
        // hidden. Result 2 reloads the default address, and any other result, such as a plain
        // back, leaves the fields unchanged.
        if (resultCode == 1) {
            checkAddressView.setVisibility(View.GONE);
            addressId = data.getStringExtra("addressId");
            nameView.setText(data.getStringExtra("consignee"));
            phoneView.setText(data.getStringExtra("consigneeMobile"));
            addressView.setText(data.getStringExtra("address"));
        } else if (resultCode == 2) {
            requestDefaultAddress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
