/*
 * Full-screen, title-less popup announcing a win that spins its background image at constant
 * speed. Based on the "state" extra, it fills the period and title from a ProductCommodBean for
 * "1001" or from an ExchangeBean for "1002", and it sets a different handler on the look text for
 * each. The close text always gets LuckyCancelClickListener. The screen finishes itself in
 * onPause, so it never stays open once the user leaves it.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.bean.ExchangeBean;
import com.example.abdc.bean.ProductCommodBean;

public class DialogLucklyActivity extends AppCompatActivity {
    private TextView tv_close;
    private ExchangeBean exchangeBean;
    ProductCommodBean productBean;
    private ImageView ac_luckly_bg;
    private TextView luckly_pop_title, luckly_pop_count, luckly_pop_look;
    private String state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; requesting it after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dialog_luckly);

        tv_close = (TextView) findViewById(R.id.luckly_close);
        ac_luckly_bg = (ImageView) findViewById(R.id.ac_luckly_bg);
        luckly_pop_count = (TextView) findViewById(R.id.luckly_pop_count);
        luckly_pop_title = (TextView) findViewById(R.id.luckly_pop_title);
        luckly_pop_look = (TextView) findViewById(R.id.luckly_pop_look);
        // Posts a plain String to the default EventBus; every subscriber method taking a String
        // receives it.
        org.greenrobot.eventbus.EventBus.getDefault().post("333");

        Intent intent = getIntent();
        state = intent.getStringExtra("state");

        Animation animation = AnimationUtils.loadAnimation(this,R.anim.luckly_rotate_anim);

        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation at one steady speed instead of easing in and
        // out on each turn.
        animation.setInterpolator(lin);
        ac_luckly_bg.startAnimation(animation);

        // For any other state value neither bean is read, the texts keep their layout defaults and
        // the look text gets no listener.
        switch (state) {
            case "1001":   //云购
                productBean = (ProductCommodBean) intent.getSerializableExtra("productCommodBean");
                luckly_pop_count.setText(productBean.getBetPeriods());
                luckly_pop_title.setText(productBean.getName());
                luckly_pop_look.setOnClickListener(new LuckyOrderClickListener(DialogLucklyActivity.this));

                break;
            case "1002":    //兑换
                exchangeBean = (ExchangeBean) intent.getSerializableExtra("exchangeBean");
                luckly_pop_count.setText(exchangeBean.getBetPeriods());
                luckly_pop_title.setText(exchangeBean.getShopName());
                luckly_pop_look.setOnClickListener(new LuckyCloseClickListener(DialogLucklyActivity.this));

                break;
        }

        tv_close.setOnClickListener(new LuckyCancelClickListener(DialogLucklyActivity.this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means that pressing home or opening another screen dismisses the
        // popup for good.
        finish();
    }
}
