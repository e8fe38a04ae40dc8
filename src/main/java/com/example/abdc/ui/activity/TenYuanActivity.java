/*
 * Lists ten-yuan-region commodities in a two-column grid with pull-to-refresh and load-more. First
 * load and refresh request page 1, while load-more derives the next page from how many items are
 * already held. Every request goes through loadCommodities to ProductListCallback. When opened
 * from a search, the keyword becomes goodsName and typeRegion is cleared.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.adapter.CommodityAdapter2;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

/******************************************十元专区********************************************/
public class TenYuanActivity extends BaseActivity implements BGARefreshLayoutDelegate {
    private RecyclerView recyclerView;
    FrameLayout emptyView;
    BGARefreshLayout refreshLayout;
    CommodityAdapter2 adapter;
    /**
     * canRefresh, canLoadMore and isLoadingMore are package-private flags; of these, only
     * isLoadingMore is written in this class.
     */
    boolean canRefresh = true;//是否可以刷新
    boolean canLoadMore = true;//是否可以加载更多
    private boolean isFirstLoad = true;//是否第一次加载
    boolean isLoadingMore = false;//是否正在加载更多
    private ImageView backButton;
    private ImageView searchButton;
    EditText searchEdit;
    private TextView titleView;
    /**
     * keyword holds the search text from the intent; goodsName and typeRegion are the filters
     * actually sent with each list request.
     */
    String keyword = "";
    private String searchState;
    /**
     * commodityList is compared against a full page of 20 to decide whether more pages exist, and
     * commodities backs the adapter.
     */
    List<CommodityBean> commodityList;
    String goodsName = "";
    /**
     * The page sent to the server, starting at 1 and recomputed by fetchCommodities before every
     * request.
     */
    private int page = 1;
    private String sortKey = "";
    String typeRegion = "10";
    List<CommodityBean> commodities = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Receives the delayed messages 1 and 2 that the refresh and load-more paths post.
     */
    Handler handler = new TenYuanHandler(this);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tenyuan);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));

        showLoading();//加载中
        backButton = (ImageView) findViewById(R.id.toolbar_backimage);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("十元专区");
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        searchEdit.setVisibility(View.GONE);
        searchButton = (ImageView) findViewById(R.id.toolbar_search);
        searchButton.setVisibility(View.GONE);
        searchEdit.setOnEditorActionListener(new TenyuanSearchEditorActionListener(this));
        emptyView = (FrameLayout) findViewById(R.id.search_empty);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.ten_recyclerviewrefresh);
        recyclerView = (RecyclerView) findViewById(R.id.ten_recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommodityAdapter2(this, commodities);
        recyclerView.setAdapter(adapter);
        refreshLayout.setVisibility(View.VISIBLE);
        // The true argument enables the load-more footer.
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(appContext, true));
        emptyView.setVisibility(View.GONE);
        Intent intent = getIntent();
        String searchText = intent.getStringExtra("text");//获取关键词
        searchState = intent.getStringExtra("searchstate");//是否搜索跳转，如果跳转，就把搜索商城显示出来
        // A non-empty "searchstate" extra switches the toolbar to search mode, and the keyword
        // check runs only in that mode.
        if (!TextUtils.isEmpty(searchState)) {//如果状态不为空，跳转显示搜索商品
            titleView.setVisibility(View.GONE);
            searchEdit.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);//搜索按钮显示
            if (!TextUtils.isEmpty(searchText)) {//如果关键字不为空
                keyword = searchText;
            }
            if (!TextUtils.isEmpty(keyword)) {//如果关键字不为空
                goodsName = keyword;//关键词值就是搜索框中的内容，查询商品会用到
                // Emptied so the request carries goodsName with an empty typeRegion instead of
                // "10".
                typeRegion = "";//重置为空
                showLoading();//搜索商品的时候添加弹出框
                reloadList(false, false);//请求网络重新刷新数据
            } else {
                ToastUtils.showToastWithLength("关键字不能为空哦");
            }
        }
        searchButton.setOnClickListener(new TenyuanSearchClickListener(this));
        reloadList(false, false);//请求网络重新刷新数据
    }

    /**
     * Builds one page request from the current page, typeRegion and goodsName with a fixed size of
     * 20. The cache key includes the page number, though caching is off.
     */
    private void loadCommodities(boolean loadingMore) {//请求网络加载商品数据
        OkGo.post(ApiUrls.COMMODITY_LIST_URL)
                .tag(this)
                .cacheKey("findCommodityList" + page)
                .cacheMode(CacheMode.NO_CACHE)
                .params("page", page)
                .params("size", 20)
                .params("typeRegion", typeRegion)
                .params("goodsName", goodsName)
                .execute(new ProductListCallback(this, loadingMore));
    }

    public void reloadList(boolean showLoading, boolean loadingMore) {
        fetchCommodities(showLoading, loadingMore);
    }

    /**
     * Sets the page back to 1 without sending a request.
     */
    void resetPage() {
        page = 1;
    }

    /**
     * @param showLoading 加载中
     * @param loadingMore 加载更多
     */
    public void fetchCommodities(boolean showLoading, boolean loadingMore) {//显示主页数据
        // Load-more only requests when the last received list held at least 20 items, a full page.
        // Otherwise message 2 is posted after 200 ms instead.
        if (loadingMore) {//如果正在加载更多
            if (commodityList != null && commodityList.size() >= 20) {
                // The next page comes from the count already held: 40 items gives 40/20+1 = 3, and
                // 45 also gives 3 because integer division drops the remainder.
                page = commodities.size() / 20 + 1;
                loadCommodities(loadingMore);
            } else {
                handler.sendEmptyMessageDelayed(2, 200);
            }
        } else {
            // Any request that is not load-more restarts at page 1.
            page = 1;
            loadCommodities(loadingMore);
        }
    }


    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        backButton.setOnClickListener(new TenyuanFinishClickListener(this));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isLoadingMore = true;//正在加载更多
        // Returning true lets the layout show its loading-more state; message 2 is posted after
        // 5000 ms.
        handler.sendEmptyMessageDelayed(2, 5000);
        fetchCommodities(false, true);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh posts message 1 after 300 ms, reloads page 1 and, like load-more, marks
        // isLoadingMore true.
        handler.sendEmptyMessageDelayed(1, 300);
        isLoadingMore = true;
        fetchCommodities(false, false);
    }
}
