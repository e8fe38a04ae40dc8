/*
 * Displays another member's profile from Intent extras: the nickname as the title, the avatar
 * loaded with Glide, and the member id. A LotteryPagerAdapter built with the passed user id fills
 * a ViewPager that the tab strip follows. The scrollable header is tied to the first page's
 * fragment.
 */
package com.example.abdc.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.ui.adapter.LotteryPagerAdapter;
import com.example.abdc.ui.fragment.ClassItemFragment;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.shop.widget.PagerSlidingTabStrip;
import com.example.shop.widget.ScrollableLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherDetailActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;
    private EditText searchEdit;
    private CircleImageView iconView;
    private TextView numberView;

    PagerSlidingTabStrip tabStrip;
    private ViewPager pager;

    ScrollableLayout scrollLayout;
    private LinearLayout rootLayout;
    private String userId;
    private String token;
    private String memberId;
    LotteryPagerAdapter pagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_detail);
        backView=findViewById(R.id.toolbar_backimage);
        titleView=findViewById(R.id.toolbar_title);
        searchEdit=findViewById(R.id.toolbar_edittext);
        iconView=findViewById(R.id.other_details_icon);
        numberView=findViewById(R.id.other_Details_number);
        tabStrip =findViewById(R.id.other_details_PagerSlidingTab);
        pager=findViewById(R.id.other_details_viewpager);
        scrollLayout=findViewById(R.id.mine_dragtopLayout);
        rootLayout=findViewById(R.id.lin);

        //隐形状态栏_______内嵌头部空白问题处理
        StatusBarUtils.setStatusBarTranslucent(this, rootLayout);
        backView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextSize(16);

        // Concatenating with "" turns a missing extra into the text null instead of throwing, so
        // the title shows that word. The same happens to the Glide URL, whose load then fails and
        // shows the atavar_2 error drawable.
        titleView.setText(""+getIntent().getStringExtra("nickName"));
        //设置头像
        Glide.with(this).load(""+getIntent().getStringExtra("head"))
                .error(R.drawable.atavar_2)
                .into(iconView);
        // The extra keys here are UserId and MemberId with capitals, unlike nickName and head; the
        // lookups are case-sensitive.
        userId=getIntent().getStringExtra("UserId");

        memberId=getIntent().getStringExtra("MemberId");
        // Without a member id, the number view keeps its layout text.
        if(memberId!=null){
            numberView.setText(memberId);
        }

        token= (String) SpUtils.getValue(this,"token","");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //适配器
        pagerAdapter = new LotteryPagerAdapter(getSupportFragmentManager(), this, userId);
        // The adapter is created with the passed user id, so every page is built for that member
        // rather than for the signed-in user.
        pager.setAdapter(pagerAdapter);
        //绑定事件
        tabStrip.setViewPager(pager);
        //控制上拉下滑  -  scrollLayout 复合控件
        scrollLayout.getHelper().setScrollable((ClassItemFragment) pagerAdapter.getItem(0));
        tabStrip.setOnPageChangeListener(new OtherDetailPageListener(this));
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_backimage:
                finish();
                break;
        }
    }
}
