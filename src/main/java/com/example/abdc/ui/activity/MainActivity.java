/*
 * Hosts four tab pages (HomeFragment, ClassFragment, FindFragment, MineFragment) in a
 * FragmentTabHost and reacts to app-wide EventBus events. The initView, initData and initListener
 * hooks are empty. The layout, tabs, Bugly setup, the InformationService start for a stored user
 * id and EventBus registration are all done in onCreate after super.onCreate. String events switch
 * tabs, start the service or show SweetAlert dialogs, and a ProductCommodBean event opens a
 * LuckyPopup. Leaving takes two back presses within two seconds.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.shop.R;
import com.example.abdc.bean.ProductCommodBean;
import com.example.abdc.service.InformationService;
import com.example.abdc.ui.fragment.ClassFragment;
import com.example.abdc.ui.fragment.FindFragment;
import com.example.abdc.ui.fragment.HomeFragment;
import com.example.abdc.ui.fragment.MineFragment;
import com.example.abdc.util.ServiceUtils;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.example.shop.widget.LuckyPopup;
import com.tencent.bugly.Bugly;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    public FragmentTabHost tabHost;
    /**
     * Holds the most recent dialog, so an event handler can change its type right after
     * showMessageDialog builds it.
     */
    private SweetAlertDialog dialog;
    /**
     * Volatile because the reset thread in onBackPressed writes it while the main thread reads it.
     */
    volatile Boolean firstBackPress = true;
    LinearLayout rootLayout;
    FrameLayout container;
    FrameLayout tabContent;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds a non-cancelable error-style dialog titled with msg. Callers that want a success look
     * change its type afterwards through the dialog field.
     */
    public void showMessageDialog(String msg) {
        dialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE);
        dialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        dialog.setCancelable(false);
        dialog.setTitleText(msg);
        dialog.show();
    }


    public void showPurchaseSuccess() {
        dialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        dialog.setCancelable(false);
        dialog.setTitleText("购买成功");
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the hint and clears the flag, and a second press at 1.5 s
        // finishes. A second press at 2.5 s only shows the hint again, since the sleeping thread
        // set the flag back at 2 s.
        if (firstBackPress) {
            firstBackPress = false;
            ToastUtils.showToastWithLength("再按一次退出\"示例商城\"");
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(2000);
                        firstBackPress = true;
                    } catch (InterruptedException e) {
                    }
                }
            }.start();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootLayout = (LinearLayout) findViewById(R.id.lin);
        container = (FrameLayout) findViewById(R.id.fl_container);
        tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
        View statusBar = findViewById(R.id.lin);
	    tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID",false);
        StatusBarUtils.setStatusBarTranslucent(this,statusBar);
        // Tab pages are placed in fl_container, the view where this tab host swaps fragments.
        tabHost.setup(MainActivity.this, getSupportFragmentManager(), R.id.fl_container);
        // Same "id" key that LoginActivity saves. An empty value means nobody is signed in, so the
        // service is not started.
        String id = (String) SpUtils.getValue(this, "id","");
        if (!"".equals(id)){
            Intent intent = new Intent(this, InformationService.class);
            startService(intent);
        }
        EventBus.getDefault().register(this);
//        Fragment
        Class[] fragmentArray = {HomeFragment.class,ClassFragment.class, FindFragment.class, MineFragment.class};
        int[] mImageViewArray = {R.drawable.tab_home,R.drawable.tab_qita, R.drawable.tab_find, R.drawable.tab_mine};
        //Tab按钮名字
        String[] mTextviewArray = {"主页","分类", "发现", "我的"};

        // The arrays are parallel: index i gives the fragment class and its icon, and the class's
        // simple name becomes the tab tag. The loop runs over fragmentArray, so the icon array
        // must be at least as long.
        for (int i = 0; i < fragmentArray.length; i++) {
            //为Tab按钮View添加图片
            View tabView = View.inflate(MainActivity.this, R.layout.tabs_button_home, null);
            ImageView imageView = (ImageView) tabView.findViewById(R.id.tab_icon);
            imageView.setBackgroundResource(mImageViewArray[i]);
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(fragmentArray[i].getSimpleName()).setIndicator(tabView);
            tabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        //去分割线
        tabHost.getTabWidget().setDividerDrawable(null);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String type) {
        // "1003" comes from LoginActivity after a successful login and shows the first tab. "1004"
        // comes from LoginActivity on "258" and starts InformationService only if ServiceUtils
        // reports it is not running. Strings matching no branch are ignored.
        if ("1003".equals(type)) {
            tabHost.setCurrentTab(0);
        }else if ("1004".equals(type)){
            boolean servicerunning = ServiceUtils.isServiceRunning(this, "InformationService");
            if (!servicerunning) {
                Intent intent = new Intent(this, InformationService.class);
                startService(intent);
            }
        }else if ("showYes".equals(type)) {
            showPurchaseSuccess();
        } else if ("showSe".equals(type)) {
            // Built as an error dialog, then switched to the success type through the dialog
            // field, so the message appears with the success look; "showCZ" below does the same.
            showMessageDialog("购买成功,等待开奖");
            dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        } else if ("showError".equals(type)) {
            showMessageDialog("购买失败,已充值为欢乐豆");
        }else if ("8888".equals(type)) {
            showMaintenanceDialog();
        }else if ("showCZ".equals(type)){
            showMessageDialog("充值成功");
            dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
    }
    /**
     * EventBus picks the handler by event type, so ProductCommodBean events come here and String
     * events go to the other overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ProductCommodBean productCommodBean) {
        if (productCommodBean != null) {
            LuckyPopup luckyPopup = new LuckyPopup(MainActivity.this, productCommodBean);
            luckyPopup.show();
        }
    }
}
