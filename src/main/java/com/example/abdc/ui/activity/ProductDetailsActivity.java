/*
 * Shows one product period: a header with image, state, progress and a draw or winner panel, then
 * a list of participation records with a load-more footer and pull-to-refresh. initView builds the
 * header and footer and registers with EventBus. initData reads the product id, an optional period
 * and the stored user id, then requestProductDetail posts them with OkGo. bindProduct renders the
 * product field into the header and refills the bettingTimes list the adapter shows, while
 * loadMoreBettingTimes asks for later pages by advancing pageIndex. Most view clicks go through
 * onClick, EventBus strings through onDataSynEvent, and onDestroy unregisters.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.BettingTimerBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.bean.LuckyrBean;
import com.example.abdc.bean.ProductCommodBean;
import com.example.abdc.ui.adapter.BettingTimerAdapter;
import com.example.abdc.util.DensityUtils;
import com.example.abdc.util.ScreenUtils;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.shop.widget.BuyPopupWindow;
import com.example.shop.widget.CountDownerDigitalClock;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品的详情
 */

public class ProductDetailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    //标题
    TextView toolbarTitle;
    ImageView homeButton;

    ListView listView;
    TextView joinButton; // 立即参与

    /**
     * Taken from the "productId" Intent extra and sent as "id" with the detail request; it is also
     * passed on to the history and restart screens.
     */
    private String productId;
    String userId;
    /**
     * Never null after initData: a missing extra becomes "", so the request always carries a
     * betPeriods value.
     */
    public String betPeriods;

    ImageView backImage;

    /**
     * Stays null until the detail response fills it, so onClick and openPictureDetail check it
     * before use; bindProduct reads it without a check.
     */
    ProductCommodBean product;

    BGARefreshLayout refreshLayout;

    /*-------------header start----------------*/
    private View headerView;

    ImageView productImage; // 商品图片
    TextView stateText;     // 商品状态
    TextView productTitleText; // 商品标题
    TextView descText;      // 商品描述
    TextView periodsText;   // 商品期数
    ProgressBar progressBar; // 进度条
    TextView allCountText;  // 总数
    TextView afterCountText;// 剩余数

    ImageView pictureImage; // 图片
    RelativeLayout pictureDetailLayout; // 图文详情
    ImageView historyImage; // 历史图片
    RelativeLayout pastReviewLayout; // 往期查看
    private TextView msgText; //参与号码提示信息
    private TextView recordText; // 参与记录
    private TextView luckyNumberText; // 幸运号码

    CarouselBean carousel;
    private TextView participantNumberText; //参与号码

    TextView centerTitleText;
    CountDownerDigitalClock countdownClock;
    TextView calculateText; // 计算
    RelativeLayout countdownLayout; // 开奖界面

    CircleImageView avatarImage;   // 头像
    TextView usernameText; // 用户名称
    TextView userIdText;   // 用户ID
    TextView timeText;     // 揭晓时间
    TextView joinCountText; // 参与次数
    TextView joinDetailsText;   // 参与详情

    LinearLayout luckyInfoLayout;
    LinearLayout userDescLayout;
    TextView myDescText; // 我的描述
    private TextView joinNumberText; // 参与号码

    /*-------------header end----------------*/

    /*-------------footer start----------------*/

    TextView loadMoreText, noMoreText;

    /*-------------footer end----------------*/

    BettingTimerAdapter adapter;
    /**
     * This single list instance is handed to the adapter in initView; bindProduct clears and
     * refills it in place rather than replacing it.
     */
    List<BettingTimerBean> bettingTimes = new ArrayList<>(); // 列表数据

    // 参与记录页码
    public int pageIndex = 1;

    private boolean flag = false;

    /** 提示弹出层 */
    private SweetAlertDialog messageDialog;

    /**
     * Builds the view tree only; data is requested later in initData. The header and footer are
     * added before setAdapter, which older ListView versions require.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_benfen);

        // This view is passed to StatusBarUtils so the layout can make room under a translucent
        // status bar.
        View statusBar = findViewById(R.id.lin);

        //标题
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        homeButton = (ImageView) findViewById(R.id.Home);

        joinButton = (TextView) findViewById(R.id.product_details_join);
        backImage = (ImageView) findViewById(R.id.product_details_backimage);
        listView = (ListView) findViewById(R.id.product_details_lrecyclerview);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.product_details_refresh);

        StatusBarUtils.setStatusBarTranslucent(this, statusBar);
        //参与记录

        adapter = new BettingTimerAdapter(this, bettingTimes);

        headerView = createHeaderView();
        // As a ListView header this block scrolls with the records, so the whole screen is one
        // list.
        listView.addHeaderView(headerView);

        //注册绑定EventBus
        EventBus.getDefault().register(this);

        View footerView = createFooterView();

        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        homeButton.setOnClickListener(new ProductDetailsBackClickListener(this));
    }

    /**
     * 创建底部查看更多视图
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.product_details_foot2, listView, false);

        // The load-more text is the footer's only click target; onClick sends it to
        // loadMoreBettingTimes. bindProduct decides whether it or the no-more text is visible.
        loadMoreText = (TextView) footerView.findViewById(R.id.product_details_loadMore);
        noMoreText = (TextView) footerView.findViewById(R.id.product_details_noMore);
        // 绑定控件的事件监听
        loadMoreText.setOnClickListener(this);
        return footerView;
    }

    /**
     * 创建头部布局视图
     */
    private View createHeaderView() {
        // The header is inflated with listView as parent but not attached, so its root gets
        // list-suited layout params before addHeaderView.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.product_details_header, listView, false);

        productImage = (ImageView) headerView.findViewById(R.id.product_details_Imageview);
        stateText = (TextView) headerView.findViewById(R.id.product_details_state);
        productTitleText = (TextView) headerView.findViewById(R.id.product_details_title);
        descText = (TextView) headerView.findViewById(R.id.product_details_desc);
        periodsText = (TextView) headerView.findViewById(R.id.product_details_periods);
        progressBar = (ProgressBar) headerView.findViewById(R.id.product_details_progress);
        allCountText = (TextView) headerView.findViewById(R.id.type_item_all_count);
        afterCountText = (TextView) headerView.findViewById(R.id.type_item_after_count);
        pictureImage = (ImageView) headerView.findViewById(R.id.product_details_tupian);
        pictureDetailLayout = (RelativeLayout) headerView.findViewById(R.id.product_details_twxq);
        historyImage = (ImageView) headerView.findViewById(R.id.product_details_wangqi);
        pastReviewLayout = (RelativeLayout) headerView.findViewById(R.id.product_details_wqjx);
        msgText = (TextView) headerView.findViewById(R.id.product_details_msg);
        recordText = (TextView) headerView.findViewById(R.id.product_Details_jilu);
        centerTitleText = (TextView) headerView.findViewById(R.id.product_center_title);
        countdownClock = (CountDownerDigitalClock) headerView.findViewById(R.id.tx_timer);
        luckyNumberText = (TextView) headerView.findViewById(R.id.tx_luckNumber);
        calculateText = (TextView) headerView.findViewById(R.id.product_details_jisuan);
        countdownLayout = (RelativeLayout) headerView.findViewById(R.id.product_details_djs);
        avatarImage = (CircleImageView) headerView.findViewById(R.id.before_item_icon);
        usernameText = (TextView) headerView.findViewById(R.id.product_details_username);
        userIdText = (TextView) headerView.findViewById(R.id.product_details_userid);
        timeText = (TextView) headerView.findViewById(R.id.product_details_time);
        joinCountText = (TextView) headerView.findViewById(R.id.product_details_joincount);
        joinDetailsText = (TextView) headerView.findViewById(R.id.product_details_joindetails);
        luckyInfoLayout = (LinearLayout) headerView.findViewById(R.id.product_details_zjxx);
        userDescLayout = (LinearLayout) headerView.findViewById(R.id.product_details_userdesc);
        myDescText = (TextView) headerView.findViewById(R.id.product_details_mydesc);
        joinNumberText = (TextView) headerView.findViewById(R.id.product_details_joinNumber);

        participantNumberText = (TextView) headerView.findViewById(R.id.product_details_cyhm);

        // The product image is made square, as wide as the screen less 60dp on each side. For
        // example, at a width of 1080 px and a density of 3, the margin is 180 px and the image is
        // 1080 − 360 = 720 px square.
        int width = ScreenUtils.getScreenWidth(ProductDetailsActivity.this);
        int margin = DensityUtils.dp2px(ProductDetailsActivity.this, 60.0F);

        ViewGroup.LayoutParams params = productImage.getLayoutParams();
        params.width = width - margin * 2;
        params.height = width - margin * 2;
        productImage.setLayoutParams(params);

        return headerView;
    }


    /**
     * showLoading runs before any data arrives. The request then uses whatever productId,
     * betPeriods and userId are set here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();

        Intent intent = this.getIntent();

        this.productId = intent.getStringExtra("productId");
        this.betPeriods = intent.getStringExtra("betPeriods");
        if (this.betPeriods == null) {
            this.betPeriods = "";
        }
        // The stored "id" preference is the logged-in user; "" when absent. It is sent with the
        // detail request and later compared to the winner's user id.
        this.userId = (String) SpUtils.getValue(this, "id", "");
        if("".equals(userId)) {

        }
        //请求接口的时候
        requestProductDetail();
    }

    /**
     * Every listener set here routes to onClick. The refresh delegate is this activity, so pulling
     * down calls onBGARefreshLayoutBeginRefreshing.
     */
    @Override
    protected void initListener() {
        // 监听器的绑定
        backImage.setOnClickListener(this);
        pictureDetailLayout.setOnClickListener(this);
        pastReviewLayout.setOnClickListener(this);
        recordText.setOnClickListener(this);
        calculateText.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        joinDetailsText.setOnClickListener(this);
        participantNumberText.setOnClickListener(this);
        // 下拉刷新的监听
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(appContext, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
    }


    /**
     * Posts id, userId and betPeriods with caching off, so each call goes to the server. The
     * request is tagged with this activity, and the reply is handled by ProductDetailsCallback
     * built with this activity. It is called from initData, from a pull-to-refresh and from the
     * "333" event.
     */
    public void requestProductDetail() {
        PostRequest request = OkGo.post(ApiUrls.COMMODITY_URL)
                .tag(this)
                .cacheKey("findCommodity")
                .cacheMode(CacheMode.NO_CACHE)
                .params("id", productId)
                .params("userId", userId)
                .params("betPeriods", betPeriods);
        request.execute(new ProductDetailsCallback(this));

    }

    /**
     * 显示购买成功
     */
    public void showBuySuccessDialog() {
        // Not cancelable, so back or an outside touch does not dismiss it. The dialog is kept in
        // messageDialog, replacing any earlier one.
        messageDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        messageDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        messageDialog.setCancelable(false);
        messageDialog.setTitleText("购买成功");
        messageDialog.show();
    }

    /**
     * Dispatches by view id. Branches that need server data break out while product is still null;
     * back, history and load-more do not check product.
     */
    @Override
    public void onClick(View v) {
        // 点击事件处理
        Intent intent = null;
        switch (v.getId()) {
            case R.id.product_details_jisuan: // 点击计算详情
                if (product == null) break;
                intent = new Intent(this, ComputeDetailActivity.class);
                intent.putExtra("id", this.productId);
                // Uses the period reported by the loaded product rather than the betPeriods extra,
                // which may be "".
                intent.putExtra("betPeriods", product.getBetPeriods());
                this.startActivity(intent);
                break;
            case R.id.product_details_joindetails: // 中奖参与详情
                if (product == null) break;
                intent = new Intent(this, JoinDetailActivity.class);
                intent.putExtra("bettingId", product.getLucky().getBettId());
                intent.putExtra("token", (String) SpUtils.getValue(this, "token", ""));
                this.startActivity(intent);
                break;
            case R.id.product_details_cyhm:        // 参与号码
                if (product == null) break;
                intent = new Intent(this, JoinDetailActivity.class);
                // Unlike the winner branch above, this opens the details of the current product's
                // own betting id.
                intent.putExtra("bettingId", product.getBettingId());
                intent.putExtra("token", (String) SpUtils.getValue(this, "token", ""));
                this.startActivity(intent);
                break;
            case R.id.product_details_backimage: // 返回
                this.finish();
                break;
            case R.id.product_details_join: // 立即参与
                if (product != null) {
                    // luckState chooses the action. "1001" opens the purchase popup for this
                    // product. "1002" to "1004" restart this screen with only productId, so the
                    // new instance sends betPeriods "" and loads the default period. Any other
                    // state does nothing.
                    switch (product.getLuckState()) {
                        case "1001":
                        {
                            // 弹出购买窗口
                            BuyPopupWindow buyPopupWindow = new BuyPopupWindow(ProductDetailsActivity.this);
                            buyPopupWindow.showPopup(product);
                            break;
                        }
                        case "1002":
                        case "1003":
                        case "1004":
                        {
                            intent = new Intent(this, ProductDetailsActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                            // finish removes the old instance, so back from the new one does not
                            // return to the stale period.
                            finish();
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;

            case R.id.product_details_loadMore: // 更多数据点击查看参与记录
                loadMoreBettingTimes();
                break;

            // Needs only productId, so it works before the detail response arrives.
            case R.id.product_details_wqjx: // 点击往期记录
                intent = new Intent(this, BeforeNotesActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;

            case R.id.product_details_twxq: // 点击图文详情查看
                openPictureDetail();
                break;

            default:
                break;
        }

    }

    /**
     * 处理消息
     * @param eventCode
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String eventCode) {
        // Runs on the main thread because of ThreadMode.MAIN, so the dialogs can be shown
        // directly. "333" reloads the details; the other codes show purchase-result dialogs. Any
        // other string is ignored, including the "1001" that bindProduct posts.
        if ("333".equals(eventCode)) {
            requestProductDetail();
        }else if("showYes1".equals(eventCode)){
                showBuySuccessDialog();
        }else if("showSe1".equals(eventCode)){
            // showMessageDialog builds an error-type dialog and stores it in messageDialog; only
            // after that can the next line turn it into a success dialog.
            showMessageDialog("购买成功,等待开奖");
            messageDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }else if("showError1".equals(eventCode)){
            showMessageDialog("购买失败,已充值为欢乐豆");
        }
    }

    /**
     * 展开图文详情，跳转到商品详情网页
     */
    private void openPictureDetail() {
        if (product != null) {
            Intent intent = new Intent(this, XieyiActivity.class);
            intent.putExtra("title", "图文详情");
            // The page address is the detail URL with "?id=" and the product's own id appended,
            // shown in XieyiActivity under the title passed with it.
            intent.putExtra("url", ApiUrls.COMMODITY_DETAILS_URL + "?id=" + product.getId());
            startActivity(intent);
        }
    }

    /**
     * 加载更多参与记录
     */
    private void loadMoreBettingTimes() {
        // The index is raised before the request, so the first click asks for page 2, since page 1
        // came with the product. A refresh sets it back to 1. Pages are requested 10 at a time for
        // the loaded product's period.
        pageIndex++;
        PostRequest request = OkGo.post(ApiUrls.BETTING_TIME_LIST_URL)
                .tag(this)
                .cacheKey("findBettingTimeList")
                .cacheMode(CacheMode.NO_CACHE)
                .params("commodityId", productId)
                .params("page", pageIndex)
                .params("size", "10")
                .params("betPeriods", product.getBetPeriods());
        request.execute(new ProductDetailsCarouselCallback(this));
    }

    /**
     * 将购买号码用制表符拼接，最多取前10个
     *
     * @param buyNumber
     */
    private String formatBuyNumbers(List<String> buyNumber) {
        // Joins at most the first 10 numbers with tabs and puts no tab before the first. For
        // example, ["a","b","c"] gives "a\tb\tc", and a list of 12 keeps only the first 10.
        StringBuffer sb = new StringBuffer();
        int gridLen = 10; // 最多显示10个号码
        int len = buyNumber.size() < gridLen ? buyNumber.size() : gridLen;
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                sb.append("\t");    // 号码之间用制表符分隔
            }
            // 拼接各个号码
            sb.append(buyNumber.get(i));
        }
        return sb.toString();
    }

    /**
     * Copies product into the header and list; product must be non-null. Count, stock and date
     * strings go through parseInt or parseLong, which throw if a value is not numeric.
     * lotterySpeed "1001" and "1002" choose the panel layout; null or other values leave it
     * unchanged.
     */
    final void bindProduct() {
        LuckyrBean luckyBean = product.getLucky();
        List<String> buyNumber = product.getBuyNumber();
        // When the user holds numbers, the hint is hidden and up to 10 of them are shown;
        // otherwise only the hint is made visible.
        if (buyNumber != null && buyNumber.size() > 0) {
            msgText.setVisibility(View.GONE);
            userDescLayout.setVisibility(View.VISIBLE);
            joinNumberText.setText(formatBuyNumbers(buyNumber));
        } else {
            msgText.setVisibility(View.VISIBLE);
        }
        // The state label depends only on whether a winner exists: green "已揭晓" when it does, blue
        // "进行中" when not. The countdown branch below may override it with red "揭晓中".
        if (luckyBean != null) {
            stateText.setBackgroundResource(R.drawable.shape_product_state_bg_normal);
            stateText.setText("已揭晓");
            stateText.setTextColor(0xFF099F09);
        } else {
            stateText.setBackgroundResource(R.drawable.shape_product_state_bg);
            stateText.setText("进行中");
            stateText.setTextColor(0xFF035B82);
        }
        productTitleText.setText(product.getName());
        descText.setText(product.getParameter());
        // The list from the product replaces the field's items, also when it is empty or missing,
        // and the adapter is told each time.
        bettingTimes.clear();
        if (product.getBettingTime() != null) {
            bettingTimes.addAll(product.getBettingTime());
        }
        adapter.setBettingItems(bettingTimes);
        adapter.notifyDataSetChanged();


        // Ten or more records suggest more pages, so load-more is shown; fewer, such as 7, show
        // the no-more text. The first page has no size parameter of its own here, so 10 is the
        // assumed page size.
        if (bettingTimes == null || bettingTimes.size() < 10) {
            noMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
        }else {
            loadMoreText.setVisibility(View.VISIBLE);
            noMoreText.setVisibility(View.GONE);
        }

        periodsText.setText(product.getBetPeriods());
        // Max is the total count and progress the count already taken; for example, "100" and "35"
        // fill 35% of the bar.
        progressBar.setMax(Integer.parseInt(product.getParticipateCount()));
        progressBar.setProgress(Integer.parseInt(product.getParticipate()));
        allCountText.setText(product.getParticipateCount());
        afterCountText.setText(product.getParticipateNot());
        Glide.with(this)
                .load(product.getComImg())
                .into(productImage);

        String lotterySpeed = product.getLotterySpeed();
        if (lotterySpeed != null) {
            switch (lotterySpeed) {
                case "1001":
                    // A null date means no countdown time was sent. The panel then depends only on
                    // whether a winner exists, and with no winner an empty stock closes the screen
                    // through the off-shelf dialog.
                    if (product.getDate() == null) {
                        joinButton.setText("立即参与");
                        if (product.getLucky() == null) {            // 没有中奖用户
                            countdownLayout.setVisibility(View.GONE);
                            if (Integer.parseInt(product.getStock()) <= 0) {
                                showProductOffShelfDialog();
                            }
                        }else {                                                                 // 拥有中奖用户
                                // Posted as a String event, so every String subscriber receives
                                // it; this activity's own onDataSynEvent ignores it.
                                EventBus.getDefault().post("1001");
                                joinButton.setText("立即参与新的一期");
                                countdownLayout.setVisibility(View.VISIBLE);

                                LuckyrBean winnerBean = product.getLucky();
                                centerTitleText.setText("幸运号码:");
                                luckyNumberText.setText(winnerBean.getLotteryNumber());
                                luckyNumberText.setVisibility(View.VISIBLE);
                                countdownClock.setVisibility(View.GONE);
                                // The clock is hidden here and the number is shown in
                                // luckyNumberText; the clock text is also set to the number.
                                countdownClock.setText(winnerBean.getLotteryNumber());
                                luckyInfoLayout.setVisibility(View.VISIBLE);
                                // 加载头像图片信息
                                Glide.with(ProductDetailsActivity.this)
                                        .load(winnerBean.getHead())
                                        .error(R.drawable.atavar_2)
                                        .into(avatarImage);
                                avatarImage.setOnClickListener(new LuckyrItemClickListener(ProductDetailsActivity.this, winnerBean));
                                usernameText.setText(winnerBean.getNickname());
                                userIdText.setText(winnerBean.getMemberId());

                                // Turns the winner's lottery time into yyyy-MM-dd HH:mm:ss, or the
                                // raw text if parsing fails.
                                String timeTrim = formatLotteryTime(winnerBean);
                                timeText.setText(timeTrim);
                                joinCountText.setText(winnerBean.getBettingTrips());

                                // Reads the stored user id again; a match gives the red
                                // congratulation text, anything else the encouragement text.
                                String userId = (String) SpUtils.getValue(ProductDetailsActivity.this, "id", "");
                                if (userId.equals(winnerBean.getUserId())) {   // 当前登录用户的id
                                    myDescText.setText("恭喜您,中奖啦!");
                                    myDescText.setTextColor(0xFFEF2920);
                                } else {
                                    myDescText.setText("不要灰心,坚持,好运会眷顾你的!");
                                }
                            }
                    } else {
                        // A date of zero or below shows "等待开奖..." instead of a clock. A positive
                        // date with no winner starts the clock with that value.
                        if (Long.parseLong(product.getDate()) <= 0) {
                            joinButton.setText("立即参与新的一期");
                            countdownLayout.setVisibility(View.VISIBLE);
                            centerTitleText.setText("揭晓倒计时:");
                            luckyNumberText.setVisibility(View.VISIBLE);
                            countdownClock.setVisibility(View.GONE);
                            luckyNumberText.setText("等待开奖...");
                        } else {                                        // 开奖时间未到，继续倒计时
                            if (product.getLucky() == null) {             // 没有中奖用户
                                joinButton.setText("立即参与新的一期");
                                countdownLayout.setVisibility(View.VISIBLE);
                                countdownClock.setVisibility(View.VISIBLE);
                                luckyNumberText.setVisibility(View.GONE);
                                long timeMillis = Long.parseLong(product.getDate());
                                countdownClock.setEndTime(timeMillis);
                                stateText.setBackgroundResource(R.drawable.shape_product_state_bg_red);
                                stateText.setText("揭晓中");
                                stateText.setTextColor(0xFFEF2920);
                                myDescText.setText("正在为您揭晓,祝您中奖哦!");
                                // The clock listener gets this activity, so it can act on it when
                                // the countdown reports back.
                                countdownClock.setClockListener(new DelayedRefreshListener(this));
                            } else {                                  // 拥有中奖用户
                                EventBus.getDefault().post("1001");
                                joinButton.setText("立即参与新的一期");
                                countdownLayout.setVisibility(View.VISIBLE);

                                LuckyrBean winnerBean = product.getLucky();
                                centerTitleText.setText("幸运号码:");
                                luckyNumberText.setText(winnerBean.getLotteryNumber());
                                luckyNumberText.setVisibility(View.VISIBLE);
                                countdownClock.setVisibility(View.GONE);
                                countdownClock.setText(winnerBean.getLotteryNumber());
                                luckyInfoLayout.setVisibility(View.VISIBLE);
                                // 加载头像图片信息
                                Glide.with(ProductDetailsActivity.this)
                                        .load(winnerBean.getHead())
                                        .error(R.drawable.atavar_2)
                                        .into(avatarImage);
                                avatarImage.setOnClickListener(new LuckyrAvatarClickListener(ProductDetailsActivity.this, winnerBean));
                                usernameText.setText(winnerBean.getNickname());
                                userIdText.setText(winnerBean.getMemberId());

                                String timeTrim = formatLotteryTime(winnerBean);
                                timeText.setText(timeTrim);
                                joinCountText.setText(winnerBean.getBettingTrips());

                                String userId = (String) SpUtils.getValue(ProductDetailsActivity.this, "id", "");
                                if (userId.equals(winnerBean.getUserId())) {   // 当前登录用户的id
                                    myDescText.setText("恭喜您,中奖啦!");
                                    myDescText.setTextColor(0xFFEF2920);
                                } else {
                                    myDescText.setText("不要灰心,坚持,好运会眷顾你的!");
                                }
                            }
                        }
                    }
                    // Checked after all the date branches, so luckState "1004" replaces whatever
                    // they set with "正在计算中..." and a hidden clock.
                    if ("1004".equals(product.getLuckState())) {
                        joinButton.setText("立即参与新的一期");
                        countdownLayout.setVisibility(View.VISIBLE);
                        centerTitleText.setText("揭晓倒计时:");
                        luckyNumberText.setVisibility(View.VISIBLE);
                        countdownClock.setVisibility(View.GONE);
                        luckyNumberText.setText("正在计算中...");
                    }
                    break;
                case "1002":
                    LuckyrBean lucky = product.getLucky();  // 中奖信息
                    if (lucky != null) {
                        countdownLayout.setVisibility(View.VISIBLE);
                        // 倒计时的延迟
                        long delayed = 10000L - Long.parseLong(lucky.getDate());
                        if (delayed <= 0) { // 如果给出的时间到了
                            centerTitleText.setText("幸运号码:");
                            countdownClock.setText(lucky.getLotteryNumber());       // 显示中奖用户对应的彩票号码
                            luckyNumberText.setText(lucky.getLotteryNumber());
                            luckyNumberText.setVisibility(View.VISIBLE);
                            countdownClock.setVisibility(View.GONE);
                            luckyInfoLayout.setVisibility(View.VISIBLE);
                            // 加载头像图片信息
                            Glide.with(ProductDetailsActivity.this)
                                    .load(lucky.getHead())
                                    .error(R.drawable.atavar_2)
                                    .into(avatarImage);
                            usernameText.setText(lucky.getNickname());
                            userIdText.setText(lucky.getMemberId());

                            String timeTrim = formatLotteryTime(lucky);
                            timeText.setText(timeTrim);
                            avatarImage.setOnClickListener(new LuckyrNameClickListener(ProductDetailsActivity.this, lucky));
                            joinCountText.setText(lucky.getBettingTrips());
                            joinButton.setText("立即参与新的一期");

                            // Uses the userId field set in initData, which holds the same stored
                            // "id" preference that the 1001 branch reads again.
                            if (userId.equals(lucky.getUserId())) { // 当前登录用户的id
                                myDescText.setText("恭喜您,中奖啦!");
                                myDescText.setTextColor(0xFFEF2920);
                            } else {
                                myDescText.setText("不要灰心,坚持,好运会眷顾你的!");
                            }
                        } else {
                            luckyNumberText.setVisibility(View.GONE);
                            countdownClock.setVisibility(View.VISIBLE);
                            // 倒计时剩余时间
                            countdownClock.setEndTime(delayed);         // 开启倒计时
                            // The listener keeps the winner bean, so when the countdown reports
                            // back it has the data for the winner panel this branch skips for now.
                            countdownClock.setClockListener(new LuckyWinnerUiListener(ProductDetailsActivity.this, lucky)); // 设置定时器回调
                        }
                    }else{
                        // With no winner in this mode, an empty or negative stock shows the
                        // off-shelf dialog.
                        if(Integer.parseInt(product.getStock())<=0){
                            showProductOffShelfDialog();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示商品下架，信息
     */
    public void showProductOffShelfDialog() {
        // Not cancelable, so the user must press its button; the dismiss listener then gets this
        // activity, so the screen can be closed.
        messageDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        messageDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        messageDialog.setCancelable(false);
        messageDialog.setTitleText("商品已下架!");
        messageDialog.show();
        messageDialog.setOnDismissListener(new FinishOnDismissListener(this));
    }

    /**
     * 格式化中奖时间
     * @param lucky 中奖详情
     * @return 格式化后的时间
     */
    public String formatLotteryTime(LuckyrBean lucky) {
        // Parses with English month names and a 12-hour clock, for example "Mar 5, <year> 3:07:09
        // PM", then writes a 24-hour form, so that hour becomes 15. On a ParseException the
        // original text is returned unchanged.
        String timeTrim;
        SimpleDateFormat srcFormat = new SimpleDateFormat("MMM d, yyyy h:m:s aa", Locale.ENGLISH);
        try {
            Date date = srcFormat.parse(lucky.getLotteryTime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeTrim = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            timeTrim = lucky.getLotteryTime().toString();
        }
        return timeTrim;
    }

    /**
     * Always an error-type, non-cancelable dialog stored in messageDialog; callers that want
     * another look change its type afterwards, as the "showSe1" event does.
     */
    public void showMessageDialog(String msg) {
        messageDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        messageDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        messageDialog.setCancelable(false);
        messageDialog.setTitleText(msg);
        messageDialog.show();
    }


    @Override
    public void onBackPressed() {
        // The loading state is hidden after the default back handling.
        super.onBackPressed();
        // 取消加载状态
        this.hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A refresh starts paging over: the detail request reloads the first records, and the next
        // load-more asks for page 2 again.
        pageIndex = 1;
        requestProductDetail();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means the layout's own load-more is not used; more records come only
        // from the footer click.
        return false;
    }
}
