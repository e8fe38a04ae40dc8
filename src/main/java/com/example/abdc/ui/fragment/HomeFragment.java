/*
 * Shows the home screen: a two-column product grid under a header that holds a ViewPager, four
 * shortcut layouts and an ad layout, plus a toolbar search box. initView finds the views, initData
 * builds the header and adapters and starts the first load, and initListener wires the refresh,
 * scroll, touch and click handlers. refreshLayout and searchImage must already exist from initView
 * when the other two run. Every load goes through loadData, which fetches the carousel unless the
 * user pulled down, then one commodity page through loadPage. Replies and timed work go to the
 * Home* callbacks and HomeHandler, which reach back into the package-visible fields.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.KeyboardUtils;
import com.example.abdc.util.ScreenUtils;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;
import com.example.abdc.bean.AdvertBean;
import com.example.abdc.bean.CarouselresultBean;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.adapter.CarouselAdapter;
import com.example.abdc.ui.adapter.CommodityAdapter;
import com.example.abdc.ui.activity.ChongzhiActivity;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.TenYuanActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.shop.widget.Myindicator;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate{

    private ImageView backImage;
    private TextView titleView;
    EditText searchEdit;
    private ImageView searchImage;
    LRecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    ImageView floatButton;
    View headerView;
    ViewPager viewPager;
    private RelativeLayout adLayout;
    private LinearLayout ksczLayout;
    private LinearLayout syzqLayout;
    private LinearLayout hhfxLayout;
    private LinearLayout zmstLayout;
    Myindicator indicator;
    CarouselAdapter carouselAdapter;
    GridLayoutManager layoutManager;
    CommodityAdapter commodityAdapter;
    private LRecyclerViewAdapter recyclerAdapter;

    /**
     * Set in onStart only when carouselList has items, and cleared in onStop.
     */
    boolean carouselRunning = true;
    boolean firstCarouselLoad = true;
    boolean touchReleased = true;
    /**
     * Set true when a pull-down refresh or a load-more begins.
     */
    boolean loadingMore = false;
    private boolean loaded = true;
    private int page = 1;
    /**
     * Nothing in this class reassigns type or goodsName, so every commodity request sends both as
     * empty strings.
     */
    private String type="";
    private String goodsName="";

    List<CarouselresultBean> carouselList = new ArrayList<>();
    /**
     * loadPage takes a size of 20 or more here as the sign that another page may exist. While this
     * is null, no further page is requested.
     */
    List<CommodityBean> commodityList;
    /**
     * Passed to commodityAdapter in initData. Its size sets the next page number in loadPage.
     */
    List<CommodityBean> commodities = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Receives code 0 (queued in onStart), code 1 (300 ms after a pull-down) and code 2 (200 ms
     * after a load-more with no further page, and 5 s after any load-more begins). What each code
     * does is decided in HomeHandler.
     */
    Handler handler = new HomeHandler(this);

    /**
     * The dialog is 60% of the screen width wide and 1.5 times that tall. On a 1080 px wide screen
     * it is 648 × 972 px.
     */
    void showAdDialog(AdvertBean advertBean){
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // AlertDialog installs its own content when first shown, so the custom layout and size are
        // set on the window only after show().
        alertDialog.show();
        final Window window=alertDialog.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.width= (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.6);
        params.height= (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.6 * 1.5);
        window.setAttributes(params);
        window.setContentView(R.layout.ad_dialog);
        final ImageView adImage=(ImageView)window.findViewById(R.id.ad_dialog_image);
        Glide.with(this).load(advertBean.getPath()).into(adImage);
        adImage.setOnClickListener(new AdvertClickListener(this,alertDialog,advertBean));
        final ImageView cancel=(ImageView)window.findViewById(R.id.ad_dialog_cancel);
        cancel.setOnClickListener(new DialogCancelClickListener(this,alertDialog));
    }

    /**
     * A pull-down reloads only the commodity list. The first load and every load-more also refetch
     * the carousel.
     */
    private void loadData(boolean isPullDown, boolean isLoadMore) {
        if(!isPullDown){
            loadCarousel();
        }
        loadPage(isPullDown,isLoadMore);
    }

    /**
     * 申请推广
     */
    private void openPromotion(){
        // An empty stored id counts as logged out. The quick-recharge case in onClick checks only
        // whether the key exists.
        String userId = (String) SpUtils.getValue(getActivity(), "id", "");
        if ("".equals(userId)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent=new Intent(getActivity(),XieyiActivity.class);
            intent.putExtra("title","推广收徒");
            // The stored token is passed to the web page as a query parameter.
            intent.putExtra("url", ApiUrls.CONTROLLER_MY_INFORMATION_URL +"?token="+SpUtils.getValue(getActivity(), "token",""));
            startActivity(intent);
        }
    }


    /**
     * 广告请求
     */
    private void loadAdvert(){
        // NO_CACHE fetches the advert fresh on each call, and HomeAdvertCallback handles the
        // reply.
        OkGo.get(ApiUrls.ADVERTISEMENT_URL)
                .tag(this)
                .cacheKey("findAdvert")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new HomeAdvertCallback(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateLayout(R.layout.fragment_home);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        searchEdit.setVisibility(View.VISIBLE);
        searchImage = (ImageView) findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.VISIBLE);
        recyclerView = (LRecyclerView) findViewById(R.id.rv_recyclerview_data);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        floatButton = (ImageView) findViewById(R.id.home_fragment_fab);
        KeyboardUtils.hideSoftInput(searchEdit,getActivity());
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        hideLoading();
    }

    public void loadCommodities(boolean isLoadMore){
        // Asks for 20 rows of the current page. The cache key varies by page, but NO_CACHE means
        // no cached copy is used. isLoadMore is forwarded unchanged to HomeCommodityCallback.
        OkGo.post(ApiUrls.COMMODITY_LIST_URL)
                .tag(this)
                .cacheKey("findCommodityList"+page)
                .cacheMode(CacheMode.NO_CACHE)
                .params("page", page)
                .params("size", 20)
                .params("type", type)
                .params("goodsName",goodsName)
                .execute(new HomeCommodityCallback(this, isLoadMore));
    }

    public void loadPage(boolean isPullDown,boolean isLoadMore ) {
        if (isLoadMore) {//滑到底部加载更多
            // Fewer than 20 rows in commodityList, or no list yet, means no request goes out.
            // Message 2 is queued after 200 ms instead.
            if(null!=commodityList&&commodityList.size()>=20){
                // The page number comes from rows already held, with integer division. With 40
                // rows, 40/20+1 gives page 3. With 45 rows, 45/20 is 2, so page 3 is requested
                // again.
                page = commodities.size()/ 20+ 1;
                loadCommodities(isLoadMore);
            }else{
                handler.sendEmptyMessageDelayed(2, 200);
            }
        } else {//下拉刷新
            // A pull-down always restarts at page 1.
            page = 1;
            loadCommodities(isLoadMore);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The advert request starts before the header exists. Its callback therefore runs
        // independently of the grid setup below.
        loadAdvert();
        headerView = View.inflate(getActivity(), R.layout.home_header, null);
        viewPager = (ViewPager) headerView.findViewById(R.id.home_fragment_viewPager);
        ksczLayout = (LinearLayout) headerView.findViewById(R.id.home_fragment_kscz);
        syzqLayout = (LinearLayout) headerView.findViewById(R.id.home_fragment_syzq);
        hhfxLayout = (LinearLayout) headerView.findViewById(R.id.home_fragment_hhfx);
        zmstLayout = (LinearLayout) headerView.findViewById(R.id.home_fragment_zmst);
        adLayout = (RelativeLayout) headerView.findViewById(R.id.home_fragment_rrl);
        ksczLayout.setOnClickListener(HomeFragment.this);
        syzqLayout.setOnClickListener(HomeFragment.this);
        hhfxLayout.setOnClickListener(HomeFragment.this);
        zmstLayout.setOnClickListener(HomeFragment.this);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
        viewPager.setOnTouchListener(new HomeAutoScrollTouchListener(this));
        // Uses refreshLayout from initView and context from BaseFragment, so initView must have
        // run first.
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        carouselAdapter = new CarouselAdapter(getActivity(), carouselList);
        layoutManager=new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
        commodityAdapter = new CommodityAdapter(getActivity(),commodities);
        recyclerAdapter = new LRecyclerViewAdapter(commodityAdapter);
        // The header goes into the LRecyclerViewAdapter wrapper, so it scrolls as the first item
        // above the grid.
        recyclerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setPullRefreshEnabled(true);
        // Pull refresh is on and the recycler view's own load-more starts off.
        recyclerView.setLoadMoreEnabled(false);
        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        params.width=ScreenUtils.getScreenWidth(getActivity());
        // The ad area spans the screen width, with a height of width / 2.66. A 1080 px screen
        // gives 406 px.
        params.height= (int) (ScreenUtils.getScreenWidth(getActivity())/2.66);
        adLayout.setLayoutParams(params);
        // First load: the carousel plus commodity page 1.
        loadData(false, false);
        recyclerView.setOnScrollListener(new HomeScrollListener(this));
    }

    @Override
    protected void initListener() {
        // Sends BGARefreshLayout's begin-refreshing and begin-loading-more callbacks to this
        // fragment.
        refreshLayout.setDelegate(this);
        searchImage.setOnClickListener(this);
        recyclerView.setOnRefreshListener(new HomeRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        recyclerView.setOnTouchListener(new HomeTouchLockListener(this));
        floatButton.setOnClickListener(new HomeBackToTopListener(this));
    }

    /**
     * 加载轮询图
     */
    public void loadCarousel(){
        OkGo.get(ApiUrls.CAROUSEL_LIST_URL)
                .tag(this)
                .cacheKey("findCarouselAll")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new HomeCarouselCallback(this));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadingMore = true;
        handler.sendEmptyMessageDelayed(2, 5000);
        loadData(false, true);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Queues message 1 after 300 ms. loadData(true, false) skips the carousel and resets to
        // page 1.
        handler.sendEmptyMessageDelayed(1, 300);
        loadingMore = true;
        loadData(true, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_fragment_kscz://快速充值
                // Only the presence of the "id" key is checked here, not whether its value is
                // empty.
                if(SpUtils.hasKey(getContext(),"id")){
                Intent chongzhiIntent=new Intent(getActivity(), ChongzhiActivity.class);
                startActivity(chongzhiIntent);
                }else{
                    Intent loginIntent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.home_fragment_syzq://十元专区
                Intent tenYuanIntent=new Intent(getActivity(), TenYuanActivity.class);
                startActivity(tenYuanIntent);
                break;
            case R.id.home_fragment_hhfx:
                ((MainActivity)getActivity()).tabHost.setCurrentTab(1);
                break;
            case R.id.home_fragment_zmst://招募师徒
                openPromotion();
                break;
            case R.id.toolbar_search://搜索框
                // Same search launch as ClassSearchClickListener: empty text is ignored, and the
                // box is cleared before TenYuanActivity starts.
                String soStr=searchEdit.getText().toString();
                if(!TextUtils.isEmpty(soStr)){
                    Intent intent=new Intent(getActivity(), TenYuanActivity.class);
                    intent.putExtra("text",soStr);
                    intent.putExtra("searchstate","yes");
                    searchEdit.setText("");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // Message 0 is queued 3 s out only when carousel items are already loaded.
        if (carouselList.size() > 0) {
            carouselRunning = true;
            handler.sendEmptyMessageDelayed(0, 3000);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        carouselRunning = false;
        // Removing pending message 0 means none is left queued while the fragment is stopped.
        handler.removeMessages(0);
    }
}
