/*
 * Shows a product's past lottery results in a pull-to-refresh list, fetched in pages of 40. The
 * first load and every pull-down reset to page 1. A pull-up requests the next page only when the
 * last page received was full; otherwise it starts DelayedRefreshThread2 instead. Responses go to
 * BeforeNotesCallback along with the loadMore flag. loadData treats pastLotteries as the last page
 * received and lotteryList as the list shown by the adapter.
 */
package com.example.abdc.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.PastLotteryBean;
import com.example.abdc.ui.adapter.PastLotteryAdapter;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

public class BeforeNotesActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    BGARefreshLayout refreshLayout;
    /**
     * 当前页数
     */
    private int page = 0;
    LinearLayout emptyLayout;
    /**
     * Last page received; its size decides whether another page may exist.
     */
    List<PastLotteryBean> pastLotteries;
    /**
     * List handed to the adapter; its size sets the next page number.
     */
    List<PastLotteryBean> lotteryList = new ArrayList<>();
    PastLotteryAdapter adapter;
    private String commodityId;
    private RecyclerView recyclerView;
    private ImageView backImage;
    private TextView titleText;
    private LinearLayout rootLayout;
    private EditText searchEdit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_before_notes);
        rootLayout = (LinearLayout) findViewById(R.id.lin);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        recyclerView = (RecyclerView) findViewById(R.id.before_notes_recyclerview);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.before_notes_refresh);
        emptyLayout = (LinearLayout) findViewById(R.id.before_notes_fl);
        StatusBarUtils.setStatusBarTranslucent(this, rootLayout);
        backImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("往期揭晓");
        backImage.setOnClickListener(this);
    }

    /**
     * The page number is read from the field, so loadData must set it first. The size of 40
     * matches the full-page test in loadData.
     */
    public void requestLotteries(final boolean loadMore) {
        OkGo.post(ApiUrls.LOTTERY_COMMODITY_URL)
                .tag(this)
                .cacheKey("findCommodityLottery")
                .cacheMode(CacheMode.NO_CACHE)
                .params("commodityId", commodityId)
                .params("page", page)
                .params("size", 40)
                .execute(new BeforeNotesCallback(this, loadMore));
    }

    /**
     * 加载往期揭晓
     *
     * @param isLoadMore 是否为上拉加载
     */
    private void loadData(boolean isLoadMore) {
        if (isLoadMore) {
            // No page yet, or a page shorter than 40, means there is nothing more to load.
            if (pastLotteries != null && pastLotteries.size() >= 40) {
                // The next page is the count of full pages held plus one, with pages numbered from
                // 1. For example, 80 items give 80 / 40 + 1 = 3.
                page = lotteryList.size() / 40 + 1;
                requestLotteries(isLoadMore);
            } else {
                new DelayedRefreshThread2(this).start();
            }
        } else {
            //下拉刷新，从头开始
            page = 1;
            requestLotteries(isLoadMore);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The product id arrives under "productId" and is sent with every page request.
        commodityId = getIntent().getStringExtra("productId");
        adapter = new PastLotteryAdapter(this, lotteryList, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The loading dialog covers only this first load; later refreshes use the refresh layout's
        // own indicator.
        showLoading();
        loadData(false);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        //设置下拉刷新和上拉加载监听
        refreshLayout.setDelegate(this);
        //刷新viewholder
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(appContext, true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                this.finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(true);
        // Returning true keeps the layout in its loading-more state until that state is ended.
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(false);
    }

}
