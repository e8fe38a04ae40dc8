/*
 * Click handler for a BuyPopup's join action. It copies the stored id and token, the commodity's
 * bet periods and id, and the typed count into the popup's fields, and adjusts the count for buy
 * modes 1003 and 1005. It then shows an error, sends the user to LoginActivity, or disables the
 * join button and calls the popup's submitJoin. The progress dialog shown at the start is
 * dismissed on both failure paths.
 */
package com.example.shop.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.util.KeyboardUtils;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ToastUtils;

class BuyClickListener2 implements View.OnClickListener {

    final BuyPopup popup;
    final CommodityBean commodity;

    BuyClickListener2(BuyPopup buyPopup, CommodityBean commodityBean) {
        this.popup = buyPopup;
        this.commodity = commodityBean;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(this.popup.countInput, this.popup.activity);
        this.popup.showProgressDialog();
        this.popup.userId = (String) SpUtils.getValue(this.popup.activity, "id", "");
        this.popup.token = (String) SpUtils.getValue(this.popup.activity, "token", "");
        this.popup.betPeriods = this.commodity.getBetPeriods();
        this.popup.number = this.popup.countInput.getText().toString();
        this.popup.state = "";
        String roundedDown;
        switch (this.popup.buyMode) {
            // Empty or one-digit counts become 10. Otherwise the last digit is set to 0 and 10 is
            // added, so 37 gives 30 and then 40, while 40 is kept as is.
            case 1003:
                // round the count up to a multiple of 10
                if (this.popup.number.length() <= 1) {
                    this.popup.number = "10";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                } else if (this.popup.number.length() > 1 && !this.popup.number.endsWith("0")) {
                    roundedDown = this.popup.number.substring(0, this.popup.number.length() - 1) + "0";
                    this.popup.number = "" + (Integer.parseInt(roundedDown) + 10);
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                }
                this.popup.countInput.setText(this.popup.number);
                break;
            case 1005:
                // round the count up to a multiple of 100
                if (this.popup.number.length() <= 2) {
                    this.popup.number = "100";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                } else if (this.popup.number.length() > 2 && !this.popup.number.endsWith("00")) {
                    roundedDown = this.popup.number.substring(0, this.popup.number.length() - 2) + "00";
                    this.popup.number = "" + (Integer.parseInt(roundedDown) + 100);
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                }
                this.popup.countInput.setText(this.popup.number);
                break;
        }
        this.popup.commodityId = this.commodity.getId();
        // The count must parse as an int here. Zero or negative input outside modes 1003 and 1005
        // is rejected with a toast.
        if (Integer.parseInt(this.popup.number) <= 0) {
            this.popup.dismissProgressDialog();
            ToastUtils.showToastWithLength("请输入正确的购买数量");
        } else if (TextUtils.isEmpty(this.popup.userId) || TextUtils.isEmpty(this.popup.token) || TextUtils.isEmpty(this.popup.betPeriods) || TextUtils.isEmpty(this.popup.number) || TextUtils.isEmpty(this.popup.commodityId)) {
            this.popup.dismissProgressDialog();
            Intent intent = new Intent(this.popup.activity, LoginActivity.class);
            this.popup.activity.startActivity(intent);
            ToastUtils.showToastWithLength("请先登录您的账号");
        } else {
            this.popup.joinButton.setClickable(false);
            this.popup.submitJoin();
        }
    }
}
