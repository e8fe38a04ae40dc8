/*
 * Screen for entering a shipping address, either editing one passed in or creating a new one.
 * initData picks the mode: an AddressinforBean in the intent fills the form and sets mode to 0.
 * Otherwise the province, city and district stored in SpUtils under "admin", "city" and "xian"
 * prefill the region. Tapping the region row opens a city picker. Tapping save copies the phone
 * field into mobilePhone, validates it, then posts the fields these methods share to either the
 * update or the add endpoint.
 */
package com.example.abdc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.AddressinforBean;
import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

public class AddpathActivity extends BaseActivity {
    /**
     * 0 为修改，其他为新增
     */
    int mode = -1;
    private ImageView back;
    private LinearLayout dizhi;
    private CheckBox moren;
    private EditText name;
    private EditText phone;
    private EditText jtdz;
    TextView xxdz;
    private Button save;
    private TextView changeAddressTitle;
    /**
     * Sent as the address state: 1002 when the default checkbox is ticked, 1001 otherwise. Both
     * addAddress and updateAddress recompute it from the checkbox before posting.
     */
    protected String state = "1001";//收获地址状态
    protected String replyCode;
    //收货收获人信息
    String consignee;
    String province;
    String city;
    String area;
    String extraInfo;
    String phoneBack;
    /**
     * Filled from the phone field in onClick just before validation. The add and update methods
     * read this field rather than the EditText, so they depend on that order.
     */
    String mobilePhone;
    String detailedAddress;
    /**
     * 地址ID
     */
    private String id;

    /**
     * 收起键盘
     */
    private void hideKeyboard() {
        // Hides the soft keyboard before the picker dialog opens, using the window token of the
        // currently focused view, and only when the input method reports itself active.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addpath);
        back = (ImageView) findViewById(R.id.add_back);
        dizhi = (LinearLayout) findViewById(R.id.dizhi);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.number);
        jtdz = (EditText) findViewById(R.id.jtdz);
        xxdz = (TextView) findViewById(R.id.xxdz);
        save = (Button) findViewById(R.id.save);
        moren = (CheckBox) findViewById(R.id.moren);
        changeAddressTitle = (TextView) findViewById(R.id.changeAddress);

        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
    }

    /**
     * 判断用户输入的是否是手机号码
     *
     * @param phone 手机号
     * @return 是否为手机号码
     */
    public boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits: a three-digit prefix (13x, 15x except 154, 18x except 181 and
        // 184, 170 to 178, or 147) followed by eight digits. For example, 13812345678 passes,
        // 15412345678 fails on the prefix and 1381234567 fails on length.
        return phone.matches("^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //修改地址
        AddressinforBean bean = (AddressinforBean) getIntent().getSerializableExtra("addressinforBean");
        // A bean means edit mode. The form, the address id and the three region fields are filled
        // from it, so saving without touching the region resends the same one.
        if (bean != null) {
            mode = 0;//0 为修改
            changeAddressTitle.setText("修改地址");
            name.setText(bean.getConsignee());
            phone.setText(bean.getConsigneeMobile());
            xxdz.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getArea());
            jtdz.setText(bean.getDetailedAddress());
            id = bean.getId();
            province = bean.getProvince();
            city = bean.getCity();
            area = bean.getArea();
            // State 1002 marks the default address, so the checkbox starts ticked only then.
            if ("1002".equals(bean.getState())) {


                moren.setChecked(true);
            }
        } else if (!"".equals(SpUtils.getValue(App.appContext, "admin", ""))) {
            // Runs only when a stored province exists. The label joins the three stored parts with
            // hyphens, and the region fields take the same values. With nothing stored, the fields
            // stay unset and fail the emptiness check on save.
            xxdz.setText(SpUtils.getValue(App.appContext, "admin", "") + "-" + SpUtils.getValue(App.appContext, "city", "") + "-" + SpUtils.getValue(App.appContext, "xian", ""));
            province = (String) SpUtils.getValue(App.appContext, "admin", "");
            city = (String) SpUtils.getValue(App.appContext, "city", "");
            area = (String) SpUtils.getValue(App.appContext, "xian", "");
        }
    }

    @Override
    protected void initListener() {
        // All three views report to this activity's onClick, which dispatches by view id.
        save.setOnClickListener(this);
        back.setOnClickListener(this);
        dizhi.setOnClickListener(this);
    }


    /**
     * 从本地读取地区
     */
    public void showCityPicker() {
        hideKeyboard();
        // Builds a three-column picker (province, city, district) preselected with the region
        // stored in SpUtils; only the province column wraps around.
        com.lljjcoder.citypickerview.widget.CityPicker cityPicker = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(this)
                .textSize(20)
                .title("城市选择")
                .titleBackgroundColor("#ffffff")
                .onlyShowProvinceAndCity(false)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province((String) SpUtils.getValue(App.appContext, "admin", ""))
                .city((String) SpUtils.getValue(App.appContext, "city", ""))
                .district((String) SpUtils.getValue(App.appContext, "xian", ""))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        // The choice is delivered through AddressPickCallback, which is given this activity.
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new AddressPickCallback(this));
    }

    /**
     * 更改地址
     */
    public void updateAddress() {
        if (moren.isChecked()) {
            state = "1002";
        } else {
            state = "1001";
        }
        // Name and detailed address are read fresh at save time; the phone comes from mobilePhone
        // instead.
        consignee = name.getText().toString();
        detailedAddress = jtdz.getText().toString();
        String token = (String) SpUtils.getValue(this.getApplicationContext(), "token", "");

        // Editing also needs the login token and the address id taken from the bean. Any empty or
        // null value shows the "complete your info" toast and nothing is sent.
        if (!TextUtils.isEmpty(consignee)&&!TextUtils.isEmpty(detailedAddress)&&!TextUtils.isEmpty(mobilePhone)&&!TextUtils.isEmpty(province)&&!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(area)&&!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(id)) {
            // Posts form parameters without caching; tag(this) groups the request under this
            // activity for OkGo, and AddressEditCallback handles the reply.
            OkGo.post(ApiUrls.UPDATE_ADDRESS_URL)
                    .tag(this)
                    .cacheKey("addpath")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("token", token)
                    .params("id", id)
                    .params("province", province)
                    .params("city", city)
                    .params("area", area)
                    .params("consignee", consignee)
                    .params("consigneeMobile", mobilePhone)
                    .params("detailedAddress", detailedAddress)
                    .params("state", state)

                    .execute(new AddressEditCallback(this));
        } else {
            ToastUtils.showToastWithLength("请先完善信息");
        }
    }

    /**
     * 新增地址
     */
    public void addAddress() {
        if (moren.isChecked()) {
            state = "1002";
        } else {
            state = "1001";
        }
        consignee = name.getText().toString();
        detailedAddress = jtdz.getText().toString();
        String token =(String)SpUtils.getValue(this.getApplicationContext(), "token", "");
        // A new address is tied to the user id stored in SpUtils under "id" instead of an address
        // id.
        String userId= (String) SpUtils.getValue(this.getApplicationContext(), "id", "");

        // Same emptiness rule as updating, with userId in place of the address id.
        if (!TextUtils.isEmpty(consignee)&&!TextUtils.isEmpty(detailedAddress)&&!TextUtils.isEmpty(mobilePhone)&&!TextUtils.isEmpty(province)&&!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(area)&&!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userId)){
            // Same parameters as the update except userId replaces id; the reply goes to
            // AddressAddCallback.
            OkGo.post(ApiUrls.ADD_ADDRESS_URL)
                    .tag(this)
                    .cacheKey("addpath")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("token", token)
                    .params("userId", userId)
                    .params("province",province)
                    .params("city",city)
                    .params("area",area)
                    .params("consignee",consignee)
                    .params("consigneeMobile",mobilePhone)
                    .params("detailedAddress",detailedAddress)
                    .params("state",state)

                    .execute(new AddressAddCallback(this));
        } else {
            ToastUtils.showToastWithLength("请先完善信息");
        }
    }

    @Override
    public void onBackPressed() {

        // Both the back key and the toolbar arrow end here, so leaving always asks for
        // confirmation first. The activity is not finished in this method; what happens next is up
        // to AddpathDialogCallback.
        com.common.dialog.DialogUtils.showDialog(this, "",
                "您正在填写地址哦,确定要离开吗?", "取消", "确定", "", true, true,
                new AddpathDialogCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dizhi:
                showCityPicker();
                break;
            case R.id.add_back:
                onBackPressed();
                break;
            case R.id.save:
                // Copied before validation so the later add or update sends exactly the number
                // that was checked.
                mobilePhone = phone.getText().toString();
                if (isValidPhone(mobilePhone)) {
                    // mode 0 means an existing address was passed in; any other value adds a new
                    // one.
                    if (mode == 0) {
                        updateAddress();
                    } else {
                        addAddress();
                    }
                } else {
                    ToastUtils.showToastWithLength("请输入正确得手机号!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(AddpathActivity.this);
    }
}
