/*
 * Shows the record for one commodity and lets the user open that product's details. The commodity
 * id, period, lottery number and state come from the launching Intent, and the user id and token
 * come from SpUtils. loadRecords posts all six values and hands the response to ExchangeCallback,
 * which receives this activity. The join button works only once exchangeBean is set.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.ExchangeBean;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

public class OrderActivity extends BaseActivity{
    private LinearLayout rootLayout;
    private ImageView backImage;
    private TextView titleText;
    private EditText searchEdit;
    ListView listView;

    ImageView productImage;
    TextView titleView;
    TextView joinNumberView;
    TextView headerTitleView;
    private TextView joinButton;

    private String commodityId;
    private String betPeriods;
    private String lotteryNo;
    private String state;
    private String userId;
    private String token;
    private ImageView luckyView;
    ExchangeBean exchangeBean;
    private void addListHeader(){
        //添加列表头部
        View headerView= LayoutInflater.from(this).inflate(R.layout.order_list_header,listView,false);
        productImage=headerView.findViewById(R.id.order_product_img);
        titleView=headerView.findViewById(R.id.order_title);
        joinNumberView=headerView.findViewById(R.id.order_joinNumber);
        headerTitleView=headerView.findViewById(R.id.order_header_title);
        luckyView=headerView.findViewById(R.id.order_header_luckly);
        listView.addHeaderView(headerView);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);

        rootLayout=findViewById(R.id.lin);
        backImage=findViewById(R.id.toolbar_backimage);
        titleText=findViewById(R.id.toolbar_title);
        searchEdit=findViewById(R.id.toolbar_edittext);
        listView=findViewById(R.id.order_listview);
        joinButton=findViewById(R.id.order_joinbutton);
        StatusBarUtils.setStatusBarTranslucent(this,rootLayout);
        Intent intent=getIntent();
        // Missing extras stay null and are passed to the request unchanged.
        commodityId=intent.getStringExtra("commodityId");
        betPeriods=intent.getStringExtra("betPeriods");
        lotteryNo=intent.getStringExtra("lotteryNo");
        state=intent.getStringExtra("state");
        userId= (String) SpUtils.getValue(this,"id","");
        token= (String) SpUtils.getValue(this,"token","");
        // An empty id means no stored login, so LoginActivity opens and this screen finishes; the
        // rest of initView still runs, because finish does not return early.
        if ("".equals(userId)){
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }
        addListHeader();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {loadRecords();}

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("商品确认");
        joinButton.setOnClickListener(this);
        // luckyView only exists after addListHeader, so this line depends on initView having run
        // first.
        luckyView.setOnClickListener(new OrderLuckyClickListener(this));
    }



    /**
     * 获取参与记录
     * */
    public void loadRecords(){
        // The loading indicator from BaseActivity is shown before each request.
        showLoading();
        OkGo.<String>post(ApiUrls.FIND_EXCHANGE_RECORD_URL)
                .tag(this)
                .cacheKey("findExchangeRecord")
                .cacheMode(CacheMode.NO_CACHE)
                .params("commodityId",commodityId)
                .params("userId",userId)
                .params("betPeriods",betPeriods)
                .params("lotteryNo",lotteryNo)
                .params("state",state)
                .params("token",token)
                .execute(new ExchangeCallback(this));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_backimage:
                finish();
                break;
            case R.id.order_joinbutton:
                // Until the record request has set exchangeBean, taps do nothing.
                if (exchangeBean == null) break;
                Intent intent=new Intent(this,ProductDetailsActivity.class);
                intent.putExtra("productId",exchangeBean.getCommodityId());
                // An empty period is passed to ProductDetailsActivity rather than the period from
                // this screen's Intent.
                intent.putExtra("betPeriods","");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records are requested again on every resume as well as from initData.
        loadRecords();
    }
}
