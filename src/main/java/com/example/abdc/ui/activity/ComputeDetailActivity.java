/*
 * Shows the calculation details for one bet period. It reads an id and betPeriods from the
 * launching intent, posts them to the lucky-user endpoint and leaves the reply to
 * ComputeDetailCallback, which receives this activity. The figures go into text views inside a
 * header row of the list, built once in initView, and politicsbeanList starts empty so it is never
 * null for code that fills it. The toolbar back arrow simply finishes the screen.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.Politicsbean;
import com.example.abdc.bean.Reckonbean;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

public class ComputeDetailActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private ImageView backImageView;
    private TextView toolBarTitle;
    ListView listView;
    private String id;
    private String betPeriods;

    Reckonbean reckonBean;

    List<Politicsbean>politicsbeanList = new ArrayList<>();

    TextView valueTextView,valueATextView,valueBTextView,qiTextView,luckyNumberTextView;

    private void initHeaderView(){
        // Passing listView as parent with attachToRoot false gives the header the list's layout
        // params without adding it as an ordinary child; addHeaderView then places it above the
        // rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.compute_detail_item,listView,false);
        valueTextView = (TextView) headerView.findViewById(R.id.compute_details_value);
        valueATextView = (TextView) headerView.findViewById(R.id.compute_details_valueA);
        valueBTextView = (TextView) headerView.findViewById(R.id.compute_details_valueB);
        qiTextView = (TextView) headerView.findViewById(R.id.compute_details_qi);
        luckyNumberTextView = (TextView) headerView.findViewById(R.id.compute_details_luckyNumber);
        listView.addHeaderView(headerView);

    }


    private void loadLuckUser() {
        // The loading indicator appears before the request is sent; nothing in this method hides
        // it again.
        showLoading();
        // Tagged with this activity so OkGo can cancel it by tag, and never served from or saved
        // to the cache.
        OkGo.<String>post(ApiUrls.LUCK_USER_URL)
                .tag(this)
                .cacheKey("getLuckUser")
                .cacheMode(CacheMode.NO_CACHE)
                .params("id", id)
                .params("betPeriods", betPeriods)
                .execute(new ComputeDetailCallback(this));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_compute_detail);

        rootLayout = (LinearLayout) findViewById(R.id.lin);
        backImageView = (ImageView) findViewById(R.id.toolbar_backimage);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        listView = (ListView) findViewById(R.id.compute_details_listview);
        StatusBarUtils.setStatusBarTranslucent(this,rootLayout);

        // Must run after listView is found, because both the inflation and addHeaderView use it.
        initHeaderView();


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // getStringExtra returns null for a missing extra, and such a null is passed to the
        // request as it is.
        betPeriods = intent.getStringExtra("betPeriods");

        loadLuckUser();

    }

    @Override
    protected void initListener() {
        // The shared toolbar's arrow and title are made visible here, and the arrow's clicks go to
        // onClick.
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(this);
        toolBarTitle.setVisibility(View.VISIBLE);
        toolBarTitle.setText("计算详情");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                finish();
                break;
        }

    }
}
