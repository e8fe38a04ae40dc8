/*
 * Shows the user's profile header (avatar, name, beans and red-packet counts) above a tabbed
 * ViewPager of lists, with shortcuts to the personal-info, bean-detail, recharge and red-packet
 * pages. Each onStart starts a MineUserInfoThread that reads the stored id and token. Through
 * MineLoginCheckRunnable it then either opens the login screen or calls loadUserInfo, whose
 * MineInfoCallback fills the header. The header is also refreshed whenever a
 * BettingInformationBean arrives on EventBus, such as the one ClassItemCallback posts. userLoaded
 * links the two ends: onStop clears it, so a check still pending after the fragment stops does
 * nothing.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;
import com.example.abdc.bean.BettingInformationBean;
import com.example.abdc.bean.MyInformationBean;
import com.example.abdc.ui.adapter.LotteryTabAdapter;
import com.example.abdc.ui.activity.ChongzhiActivity;
import com.example.abdc.ui.activity.HappyBeanDetailActivity;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MyinforActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.shop.widget.PagerSlidingTabStrip;
import com.example.shop.widget.ScrollableLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    ImageView backImage;
    TextView titleView;
    EditText searchEdit;
    ImageView avatarView;
    TextView usernameView;
    TextView beansView;
    TextView beansButtonView;
    TextView congzhiView;
    TextView redbagView;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    LotteryTabAdapter pagerAdapter;
    ScrollableLayout scrollLayout;
    LinearLayout personalInfoLayout;
    LinearLayout happyBeanDetailLayout;
    LinearLayout redbagLayout;

    /**
     * userId, token and userLoaded are written by MineUserInfoThread off the main thread and read
     * by MineLoginCheckRunnable on the UI thread.
     */
    String userId;
    String token;
    boolean userLoaded;
    /**
     * Set by MineInfoCallback on a "1001" reply and null until then, which the bean-detail case in
     * onClick checks.
     */
    MyInformationBean userInfo;

    /**
     * Reached from MineLoginCheckRunnable only when userId is not empty. It sends userId and token
     * as form parameters.
     */
    final void loadUserInfo() {
        OkGo.post(ApiUrls.MY_INFORMATION_URL)
                .tag(this)
                .cacheKey("findMyInformation")
                .cacheMode(CacheMode.NO_CACHE)
                .params("userId", userId)
                .params("token", token)
                .execute(new MineInfoCallback(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateLayout(R.layout.fragment_mine);
        // Registration here is paired with unregister in onDestroy. onDataSynEvent receives events
        // only between the two.
        EventBus.getDefault().register(this);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        happyBeanDetailLayout = (LinearLayout) findViewById(R.id.mine_happyBean_detail);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("我的");
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        avatarView = (ImageView) findViewById(R.id.mine_icon);
        usernameView = (TextView) findViewById(R.id.mine_username);
        beansView = (TextView) findViewById(R.id.mine_happybean);
        beansButtonView=(TextView) findViewById(R.id.mine_happybean_botton);
        congzhiView = (TextView) findViewById(R.id.mine_congzhi);
        redbagView = (TextView) findViewById(R.id.mine_redbag);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.PagerSlidingTab);
        viewPager = (ViewPager) findViewById(R.id.mine_viewpager);
        scrollLayout = (ScrollableLayout) findViewById(R.id.mine_dragtopLayout);
        personalInfoLayout = (LinearLayout) findViewById(R.id.mine_gerenxinxi);
        redbagLayout = (LinearLayout) findViewById(R.id.mine_redbag_button);

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter gets the activity's support fragment manager, not this fragment's child
        // manager.
        pagerAdapter = new LotteryTabAdapter(getActivity().getSupportFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // The scroll helper follows page 0 until MinePageChangeListener moves it. The cast
        // requires each page it is given to be a ClassItemFragment.
        scrollLayout.getHelper().setScrollable((ClassItemFragment) pagerAdapter.getItem(0));
        tabStrip.setOnPageChangeListener(new MinePageChangeListener(this));
    }

    @Override
    protected void initListener() {
        congzhiView.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        happyBeanDetailLayout.setOnClickListener(this);
        redbagLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_gerenxinxi://个人信息
                Intent infoIntent=new Intent(getActivity(), MyinforActivity.class);
                startActivity(infoIntent);
                break;
            case R.id.mine_happyBean_detail://进入韩豆明细
                Intent beanIntent =new Intent(getActivity(), HappyBeanDetailActivity.class);
                // The "bean" extra is added only after user info has loaded. Before that the
                // detail page opens without it.
                if(null!=userInfo){beanIntent.putExtra("bean",userInfo.getBeans());}
                startActivity(beanIntent);
                break;
            case R.id.mine_congzhi://充值
                // Same check as on the home screen: the "id" key must exist, otherwise
                // LoginActivity opens.
                if(SpUtils.hasKey(getContext(),"id")){
                    Intent chongzhiIntent=new Intent(getActivity(), ChongzhiActivity.class);
                    startActivity(chongzhiIntent);
                }else{
                    Intent loginIntent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.mine_redbag_button://红包详情
                Intent redbagIntent=new Intent(getActivity(), XieyiActivity.class);
                redbagIntent.putExtra("title","红包详情");
                // The stored id is appended straight onto the URL, or an empty string if none is
                // stored.
                redbagIntent.putExtra("url",ApiUrls.PERSONAL_CENTER_PACKET_URL+((String) SpUtils.getValue(getActivity(),"id","")));
                startActivity(redbagIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch the views directly. A
     * null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BettingInformationBean data){
        if(null!=data){
            beansView.setText(data.getBeans());
            redbagView.setText(data.getRedNumber());
            usernameView.setText(data.getUserName());
            Glide.with(this).load(data.getHead()).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.atavar_2).into(avatarView);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered into a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new thread is started on every onStart, so the login check and user-info load repeat
        // each time the fragment becomes visible.
        new MineUserInfoThread(this).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A MineLoginCheckRunnable that runs after this sees false and skips both the login
        // redirect and the request.
        userLoaded = false;
    }
}
