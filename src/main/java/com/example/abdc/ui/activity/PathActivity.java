/*
 * Lists the user's addresses in a ListView through AddressAdapter, which shares the addresses list
 * and receives the state extra. Each onStart posts the stored user id and token through
 * loadAddresses, and AddressListCallback receives the activity. When the screen was opened with
 * state "1001", leaving by the back key or the back icon returns result code 2. The add button
 * opens AddpathActivity, and the list reloads on onStart after returning from it.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.AddressinforBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.adapter.AddressAdapter;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

public class PathActivity extends BaseActivity {
    CarouselBean carouselBean;
    AddressAdapter addressAdapter;
    List<AddressinforBean> addresses=new ArrayList<>();
    private ImageView backView;
    private ListView addressList;
    private Button addButton;
    private String userId;
    private String token;
    private String state;
    private SweetAlertDialog loadingDialog;
    LinearLayout flLayout;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_path);
        // The loading dialog is shown before any view is bound; the override below creates it on
        // first use.
        showLoading();
        state=getIntent().getStringExtra("state");
        StatusBarUtils.setStatusBarTranslucent(this,findViewById(R.id.lin));
        addressList=findViewById(R.id.addressrec);
        // The adapter gets the same list instance held in addresses, plus the state extra and the
        // ListView.
        addressAdapter = new AddressAdapter(this,addresses,state,addressList);
        addressList.setAdapter(addressAdapter);
        backView=findViewById(R.id.infor_back);
        flLayout=findViewById(R.id.fl);
        addButton=findViewById(R.id.addpath);
        userId= (String) SpUtils.getValue(getApplicationContext(),"id","");
        token= (String) SpUtils.getValue(getApplicationContext(),"token","");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        addButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused, so repeated calls show the same non-cancelable
        // dialog; hideLoading ignores a dialog that was never created.
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.red_btn_bg_pressed_color));
            loadingDialog.setCancelable(false);
            loadingDialog.setTitleText("地址正在赶来的路上...");
        }

        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 重写本页的退出方法,实现退回传值
     * */
    @Override
    public void onBackPressed() {
        // Only state "1001" sets result code 2 with an empty Intent before finishing; any other
        // state, including null, just finishes. The back icon in onClick repeats this.
        if ("1001".equals(state)){
            setResult(2, new Intent());
            finish();
        }else {
            finish();
        }

    }

    /**
     * 请求所有地址
     * */
    private void loadAddresses(){
        OkGo.<String>post(ApiUrls.FIND_ADDRESS_URL)
                .tag(this)
                .cacheKey("findpath")
                .cacheMode(CacheMode.NO_CACHE)
                .params("userId",userId)
                .params("token",token)
                .execute(new AddressListCallback(this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.infor_back:
                if ("1001".equals(state)){
                    setResult(2, new Intent());
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.addpath:
                startActivity(new Intent(this,AddpathActivity.class));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the list is requested again after returning from
        // AddpathActivity.
        loadAddresses();
    }
}
