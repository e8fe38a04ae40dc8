/*
 * Shows a list of strings for the betting record named by the intent in a four-column grid that
 * the user can fold open and shut. initData reads bettingId and token from the intent and posts
 * them to MY_BETTING_TIME_URL, passing the response to JoinDetailCallback; the grid draws from the
 * items list. Folding works through shared state: onWindowFocusChanged measures the grid's full
 * height into contentHeight, and the action button animates the grid height between 0 and that
 * value over 300 ms. expanded records which way the grid last went, and enabled blocks taps until
 * an animation reaches its end value.
 */
package com.example.abdc.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.bean.MyBettingTimeBean;
import com.example.abdc.ui.adapter.StringListAdapter;
import com.example.abdc.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import static com.example.abdc.api.ApiUrls.MY_BETTING_TIME_URL;

public class JoinDetailActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private ImageView backImage;
    private TextView titleText;
    TextView detailTitle,numberText, countText;
    private TextView actionButton;
    private EditText searchEdit;
    MyBettingTimeBean bettingTime;
    private String bettingId;
    private String token;
    RecyclerView recyclerView;
    StringListAdapter adapter;
    List<String> items = new ArrayList<>();
    /**
     * Full height of the grid with every row laid out. It stays 0 until the first window focus
     * change measures it.
     */
    int contentHeight;
    /**
     * Starts false, so the grid is shut at height 0 once focus first arrives.
     */
    private boolean expanded = false;
    /**
     * False while a fold animation runs. A button tap is ignored until the animation sets it back.
     */
    boolean enabled = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_detail);
        rootLayout = (LinearLayout) findViewById(R.id.lin);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        detailTitle = (TextView) findViewById(R.id.join_details_title);
        numberText = (TextView) findViewById(R.id.join_details_number);
        countText = (TextView) findViewById(R.id.join_details_count);
        actionButton = (TextView) findViewById(R.id.join_details_button);
        recyclerView = (RecyclerView) findViewById(R.id.join_details_recyclerview);
        StatusBarUtils.setStatusBarTranslucent(this, rootLayout);

        // Four columns, scrolling vertically. The grid's height is later set by the fold logic,
        // not by its content.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new StringListAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both values come only from the starting intent; nothing is read from stored settings
        // here.
        bettingId = getIntent().getStringExtra("bettingId");
        token = getIntent().getStringExtra("token");
        loadBettingTime();
    }

    @Override
    protected void initListener() {
        backImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        titleText.setText("参与详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                finish();
                break;
            case R.id.join_details_button:
                // The flag and the button text change when the animation starts, not when it ends,
                // so after expanding the label reads "收起" and after collapsing it reads "打开".
                if (enabled) {
                    if (expanded) {
                        collapse();
                        expanded = false;
                        actionButton.setText("打开");
                    } else {
                        expand();
                        expanded = true;
                        actionButton.setText("收起");
                    }
                }

                break;
        }
    }

    /**
     * Shows the loading indicator, then posts token and bettingId. The response is handled by
     * JoinDetailCallback, which is given this activity.
     */
    private void loadBettingTime() {
        showLoading();
        OkGo.<String>post(MY_BETTING_TIME_URL).tag(this)
                .cacheKey("findMyBettingTime").cacheMode(CacheMode.NO_CACHE)
                .params("token", token).params("bettingId", bettingId)
                .execute(new JoinDetailCallback(this));

    }

    /**
     * Animates the grid height from contentHeight down to 0. Example: with contentHeight 480 the
     * updates run 480 … 0 over 300 ms, and only the update carrying 0 sets enabled again, since
     * ValueAnimator's last update carries the end value.
     */
    private void collapse() {
        enabled = false;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(contentHeight, 0);
        valueAnimator.setDuration(300);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                int height = (Integer) animation.getAnimatedValue();
                layoutParams.height = height;
                recyclerView.setLayoutParams(layoutParams);
                if (height == 0) {
                    enabled = true;
                }
            }
        });

    }

    /**
     * Mirror of collapse: heights run from 0 up to contentHeight, and taps are re-enabled on the
     * update equal to contentHeight. With contentHeight 0 both ends are 0, so the first update
     * already re-enables taps.
     */
    private void expand() {
        enabled = false;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, contentHeight);
        valueAnimator.setDuration(300);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                int height = (Integer) animation.getAnimatedValue();
                layoutParams.height = height;
                recyclerView.setLayoutParams(layoutParams);
                if (height == contentHeight) {
                    enabled = true;
                }

            }
        });
    }

    /**
     * Runs on every window focus change. It measures the full list height and then sizes the list
     * to match the toggle: 0 while collapsed, the full height while expanded.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Measured with no height limit, so the full height is read even while the list is shut.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentHeight = recyclerView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = expanded ? contentHeight : 0;
        recyclerView.setLayoutParams(layoutParams);

        super.onWindowFocusChanged(hasFocus);
    }

}
