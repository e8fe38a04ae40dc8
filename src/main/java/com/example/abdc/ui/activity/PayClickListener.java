/*
 * Pay-button handler for PayActivty. It does nothing until shop name, buy money and order number
 * are all non-empty. Then it requires zfbCheckBox and the agreement checkbox before calling
 * submitPay with the order number. Otherwise it shows a toast naming what is missing.
 */
package com.example.abdc.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.example.abdc.util.ToastUtils;

/**
 * 支付按钮点击监听
 */
class PayClickListener implements View.OnClickListener
{
    final PayActivty activity;
    PayClickListener(PayActivty activity){ this.activity = activity;}

    @Override public void onClick(View v)
    {
        if (TextUtils.isEmpty(activity.shopName))
            return ;
        if (TextUtils.isEmpty(activity.buyMoney))
            return ;
        if (TextUtils.isEmpty(activity.orderNo))
            return ;
        if (activity.zfbCheckBox.isChecked()){
            if (activity.agreementCheckBox.isChecked()){
                activity.submitPay(activity.orderNo);
            }else {
                ToastUtils.showToastWithLength("请阅读选择《示例商城服务协议》");
            }
        }else {
            ToastUtils.showToastWithLength("请选择支付方式");
        }
    }
}
