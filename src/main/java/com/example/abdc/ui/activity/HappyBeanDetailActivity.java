/*
 * Shows the "bean" intent extra in a count view above a list of detail records, fetched from
 * BEANS_DETAILED_URL twenty per page. initData needs a stored user id; with none it opens
 * LoginActivity and closes this screen. The first load and each pull-down refresh call
 * loadDetails(false), which starts again at page 1, while each pull-up calls loadDetails(true) for
 * the next page. Every response goes to HappyBeanDetailCallback together with that append flag,
 * and the adapter is built over the beans list this activity holds.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.shop.R;
import com.example.abdc.bean.BeansDetailedBean;
import com.example.abdc.ui.adapter.BeansDetailAdapter;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import static com.example.abdc.api.ApiUrls.BEANS_DETAILED_URL;

public class HappyBeanDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    TextView countText;
    private LinearLayout rootLayout;
    private ImageView backImage;
    private TextView titleText,rechargeText;
    private String beanName;
    private String userId;
    private String token;
    /**
     * Page last requested, counted from 1. Every load that is not an append resets it to 1; an
     * append that fails steps it back.
     */
    int page;
    BeansDetailAdapter adapter;
    List<BeansDetailedBean> beans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_happy_bean_detail);
        rootLayout = (LinearLayout) findViewById(R.id.lin);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        countText = (TextView) findViewById(R.id.happybean_count);
        rechargeText = (TextView) findViewById(R.id.happybean_congzhi);
        recyclerView = (RecyclerView) findViewById(R.id.happybean_recyclerview);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.happybean_refresh);
        StatusBarUtils.setStatusBarTranslucent(this, rootLayout);
        backImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("欢乐豆");
        beanName = getIntent().getStringExtra("bean");
        countText.setText(beanName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new BeansDetailAdapter(this,beans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // LoginActivity saves these under the same "id" and "token" keys after a successful login;
        // an empty id means nobody is signed in.
        userId = (String) SpUtils.getValue(this, "id", "");
        token = (String) SpUtils.getValue(this, "token", "");
        // Without an id the screen hands over to LoginActivity and finishes, so no detail request
        // is sent with an empty userId.
        if ("".equals(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // Only this first load calls showLoading; loads started by the refresh layout do not.
            showLoading();
            loadDetails(false);
        }

    }

    @Override
    protected void initListener() {
//        设置下拉刷新和上拉加载更多的风格
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(appContext, true));

//        设置下拉刷新和上拉加载更多的监听器
        refreshLayout.setDelegate(this);
        // Both clicks arrive in onClick below, which tells them apart by view id.
        backImage.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                finish();
                break;
            // Opening ChongzhiActivity also closes this screen, so leaving that screen does not
            // come back here.
            case R.id.happybean_congzhi:
                startActivity(new Intent(this,ChongzhiActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadDetails(false);
    }

    /**
     * Each pull-up starts an append load, and true is returned on every call, which tells the
     * refresh layout that a load has begun.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadDetails(true);
        return true;
    }

    /**
     * Picks the page, then posts the request. Example: the first load asks for page 1, two
     * pull-ups then ask for pages 2 and 3, and a pull-down asks for page 1 again. The tag ties the
     * request to this activity, and with NO_CACHE every call goes to the network.
     */
    private void loadDetails(final boolean pullUpRefresh) {
        if (pullUpRefresh) {
            page += 1;
        } else {
            page = 1;
        }
        OkGo.<String>post(BEANS_DETAILED_URL).tag(this)
                .cacheKey("findBeansDetailedAll")
                .cacheMode(CacheMode.NO_CACHE)
                .params("userId",userId).params("page", page).params("size", 20).params("token", token)
                .execute(new HappyBeanDetailCallback(this, pullUpRefresh));
    }

}
