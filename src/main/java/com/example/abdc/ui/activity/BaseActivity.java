/*
 * Common base for the app's activities. onCreate fixes the set-up order: initView, then
 * initListener, then initData, so listeners attach to existing views before any data is loaded. It
 * also offers a reusable loading dialog and a maintenance dialog. onStart opens a LinkedME
 * deep-link session when the SDK is not already handling one, and onStop closes it.
 */
package com.example.abdc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.shop.R;
import com.example.abdc.ui.App;
import com.microquation.linkedme.android.LinkedME;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context appContext;
    protected String simpleName;
    private SweetAlertDialog loadingDialog;
    /**
     * 维护对话框
     */
    SweetAlertDialog maintenanceDialog;
    /**
     * LinkedME实例
     */
    private LinkedME linkedMe;

    /**
     * LinkedME Listener
     */
    com.microquation.linkedme.android.callback.LMSimpleInitListener linkedMeListener = new LinkedMeCallback(this);

    /**
     * The generic return saves callers a cast; a wrong target type fails with ClassCastException
     * at the assignment.
     */
    @SuppressWarnings("unchecked")
    protected <VT extends View> VT findView(int id) {
        return (VT) findViewById(id);
    }

    /**
     * 初始化布局
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the init hooks run, so subclasses and the log calls below can use it.
        simpleName = getClass().getSimpleName();
        appContext = App.appContext;
        initView(savedInstanceState);
        initListener();
        initData(savedInstanceState);
    }

    /**
     * 展示加载动画
     */
    public void showLoading() {
        // Created once and reused; users cannot cancel it, so it stays up until hideLoading
        // dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            loadingDialog.setCancelable(false);
            loadingDialog.setTitleText("数据加载中...");
        }
        loadingDialog.show();
    }

    /**
     * 隐藏动画
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示维护弹窗
     */
    public void showMaintenanceDialog() {
        // Closes any loading dialog first. A maintenance dialog already on screen is dismissed and
        // shown again rather than stacked.
        hideLoading();
        if (maintenanceDialog == null) {
            maintenanceDialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.WARNING_TYPE);
        } else {
            maintenanceDialog.dismiss();
        }
        maintenanceDialog.setTitleText("提示")
                .setContentText("系统更新维护中,请稍后再试!")
                .setConfirmText("确定")
                .setConfirmClickListener(new DismissDialogClickListener(this));
        maintenanceDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(simpleName, "onNewIntent: " + getClass().getSimpleName());
        linkedMeListener.reset();
        // After this, getIntent, including the call in onStart, returns the new intent.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        /**
         * 初始化LinkedME会话
         */
        try {
            // A session is started only when LinkedME is not already handling one. Otherwise
            // linkedMe stays null, which stops onStop from closing a session this activity did not
            // open.
            if (!LinkedME.getInstance().isHandleStatus()) {
                Log.i(simpleName, "LinkedME +++++++ initSession... " + getClass().getSimpleName());
                linkedMe = LinkedME.getInstance();
                linkedMe.initSession(linkedMeListener, getIntent().getData(), BaseActivity.this);
            }
        } catch (Exception e) {
            // Failures are logged and ignored so the activity still starts.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (linkedMe != null) {
            linkedMe.closeSession(new DeepLinkInitListener(this));
        }
    }
}
