/*
 * Full-screen guide with three swipeable pages and a dot indicator, plus a skip label counting
 * from 10 that is driven by GuideSkipHandler. The handler's first message is posted one second
 * after creation. The handler, the pager adapter and the page listener all receive this activity,
 * which owns the countdown value and the image list they share.
 */
package com.example.abdc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.shop.R;
import com.example.shop.widget.Myindicator;

public class GuideActivity extends AppCompatActivity {
    /**
     * Shown on the skip label; at start it reads "10s 后跳转".
     */
    int countdown = 10;
    Handler handler = new GuideSkipHandler(this);
    int[] imageIds = new int[]{R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3};
    private ViewPager viewPager;
    Myindicator indicator;
    TextView skipText;


    private void setupPages() {
        // The indicator gets one dot per image, three here, with the first one selected to match
        // the pager's starting page.
        indicator.init(imageIds.length, 0);
        indicator.setCurrentPage(0);
        // 创建适配器，为ViewPager填充数据
        PagerAdapter adapter = new GuidePagerAdapter(this);
        // 为ViewPager设置适配器
        viewPager.setAdapter(adapter);
        // 为ViewPager设置翻页监听器
        GuidePageChangeListener changeListener = new GuidePageChangeListener(this);
        viewPager.setOnPageChangeListener(changeListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features are requested before any content is set, here even before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        indicator = (Myindicator) findViewById(R.id.Xcircleindicator);
        skipText = (TextView) findViewById(R.id.guide_djs);
        skipText.setText(countdown + "s 后跳转");
        handler.sendEmptyMessageDelayed(0,1000);
        setupPages();

    }

    @Override
    protected void onDestroy() {
        // Pending what=0 messages are dropped so the handler cannot act on this activity after it
        // is destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
