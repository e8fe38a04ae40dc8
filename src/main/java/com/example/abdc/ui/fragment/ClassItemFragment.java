package com.example.abdc.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.BettingBean;
import com.example.abdc.bean.BettingInformationBean;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.adapter.BettingAdapter;
import com.example.abdc.ui.adapter.CommodityAdapter3;
import com.example.abdc.util.SpUtils;
import com.example.abdc.ui.App;
import com.example.shop.widget.ScrollableView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类中商品  ，竞猜中商品
 */

public class ClassItemFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableView {

    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    private int page = 1;
    private String type = "";
    private String goodsName = "";
    Activity hostActivity;
    LinearLayout typeLayout;
    CommodityAdapter3 commodityAdapter;

    List<CommodityBean> commodityData = new ArrayList<>();
    List<CommodityBean> commodityCache;
    Gson gson = new Gson();
    String state;
    private String token;  //token值
    private String userId;
    BettingInformationBean bettingInfo;
    BettingAdapter bettingAdapter;
    List<BettingBean> bettingData = new ArrayList<>();
    List<BettingBean> bettingList;
    String flag;
    boolean loading = false;
    private boolean isMine = false;

    /**
     * label is the tab label, and it picks the request flag. Only the three labels listed set flag;
     * any other label leaves it null, and null is then sent as the flag param. state must not be
     * null, because BettingAdapter switches on it. Login for the Mine pages is left to
     * MineFragment, so it opens once and not once per page.
     */
    public ClassItemFragment(String label, Activity activity, boolean isMine, String state, String userId) {
        type = label;
        hostActivity = activity;
        this.isMine = isMine;
        this.state = state;
        this.userId = userId;

        switch (label) {
            case "进行中":
                flag = "1003";
                break;
            case "已揭晓":
                flag = "1001";
                break;
            case "幸运记录":
                flag = "1002";
                break;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateLayout(R.layout.class_type_pager);
        recyclerView = (RecyclerView) findViewById(R.id.class_type_recyclerView);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_refreshLayout);
        typeLayout = (LinearLayout) findViewById(R.id.class_type_fl);

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity,LinearLayoutManager.VERTICAL,false));

        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));

    }

    @Override
    protected void loadData() {

    }


    /**
     * refresh true means reload from page 1, and false means load more. More is requested only
     * when bettingList or commodityCache holds at least 40 entries. Otherwise a thread is started
     * to end loading. The next page comes from integer division: 80 rows held gives 80/40+1 = 3,
     * while 50 rows gives 2.
     */
    private void loadData(boolean refresh) {
        if (isMine)
        {
            if(refresh)
            {
                page=1;
                loadBetting(refresh);
            }else
                {
                    if(bettingList!=null&&bettingList.size()>=40)
                    {
                        page = bettingData.size()/40 + 1;
                        loadBetting(refresh);
                    }
                    else
                        {
                            new ClassItemEndRefreshThread(this).start();
                        }
                }
        }
        else
        {
            if(refresh)
            {
                page=1;
                loadCommodity(refresh);
            }
            else
                {
                    if(commodityCache!=null&&commodityCache.size()>=40)
                    {
                        page = commodityData.size()/40 + 1;
                        loadCommodity(refresh);
                    }else
                        {
                            new ClassItemEndLoadThread(this).start();
                        }
                }
        }
    }

    /**
     * 幸运记录    ，进行中
     */
    private void loadBetting(boolean refresh) {
        //正在请求的之后就不能请求了
        loading = true;
        // loading is set before the request, but this method does not check it. For state "1001"
        // the userId sent is the stored "id" value, not the one given to the constructor. page is
        // not reset here, so the request uses the current page value.
        token = (String) SpUtils.getValue(App.appContext, "token", "");
        // NO_CACHE means no cached response is read or written, even though the cacheKey includes
        // the page. The tag ties the request to this fragment, so it can be cancelled through OkGo
        // by tag.
        OkGo.post(ApiUrls.MY_BETTING_TIME_ALL_URL)
                .tag(this)
                .cacheKey("findMyBettingTimeAll" + page)
                .cacheMode(CacheMode.NO_CACHE)
                .params("page", page)
                .params("size", 40)
                .params("flag", flag)
                .params("state", state)
                .params("token", token)
                .params("userId", "1001".equals(state)?(String) SpUtils.getValue(getActivity(), "id", ""):userId)
                .execute(new ClassItemCallback(this,refresh));
    }

    /**
     * 商品列表
     */
    public void loadCommodity(boolean refresh) {
        loading = true;
        OkGo.post(ApiUrls.COMMODITY_LIST_URL)
                .tag(this)
                .cacheKey("findCommodityList" + page)
                .cacheMode(CacheMode.NO_CACHE)
                .params("page", page)
                .params("size", 40)
                .params("type", type)  //商品类型
                .params("goodsName", goodsName)
                .execute(new ClassItemCallback2(this,refresh));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
       loadData(true);   //加载数据的
    }

    @Override
    protected void initListener() {
        // Registered once, when the root view is first built, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout.setDelegate(this);
        recyclerView.setOnTouchListener(new ClassItemTouchListener(this));
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Returning true keeps the layout in the loading-more state until that state is ended.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * Runs on the main thread. The event "1001" reloads the betting list of the "mine" pages from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event)
    {
        if("1001".equals(event) && isMine)
        {
            page = 1;
            loadBetting(true);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Mine lists reload from page 1 on every resume, including the first. initData has
        // already sent a request by then, so the first resume sends a second one.
        if (isMine) {
            page = 1;
            loadBetting(true);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
