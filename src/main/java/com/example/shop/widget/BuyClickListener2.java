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

    final BuyPopup dialog;
    final CommodityBean commodity;

    BuyClickListener2(BuyPopup buyPopup, CommodityBean commodityBean) {
        this.dialog = buyPopup;
        this.commodity = commodityBean;
    }

    @Override
    public void onClick(View v) {
        // Closes the soft keyboard before the progress dialog is shown over the input.
        KeyboardUtils.hideSoftInput(this.dialog.countInput, this.dialog.activity);
        this.dialog.showProgressDialog();
        // Reads the "id" and "token" keys that the login callback stores; both default to an empty
        // string.
        this.dialog.userId = (String) SpUtils.getValue(this.dialog.activity, "id", "");
        this.dialog.token = (String) SpUtils.getValue(this.dialog.activity, "token", "");
        this.dialog.betPeriods = this.commodity.getBetPeriods();
        this.dialog.number = this.dialog.countInput.getText().toString();
        this.dialog.state = "";
        String roundedDown;
        switch (this.dialog.buyMode) {
            case 1003:
                // round the count up to a multiple of 10
                if (this.dialog.number.length() <= 1) {
                    this.dialog.number = "10";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.dialog.number);
                } else if (this.dialog.number.length() > 1 && !this.dialog.number.endsWith("0")) {
                    // Replaces the last digit with 0 and adds 10. For example, "37" becomes "30"
                    // and then "40". Input "0" to "9" or empty was already set to "10".
                    roundedDown = this.dialog.number.substring(0, this.dialog.number.length() - 1) + "0";
                    this.dialog.number = "" + (Integer.parseInt(roundedDown) + 10);
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.dialog.number);
                }
                // Writes the adjusted count back so the field shows what will be submitted.
                this.dialog.countInput.setText(this.dialog.number);
                break;
            case 1005:
                // round the count up to a multiple of 100
                if (this.dialog.number.length() <= 2) {
                    this.dialog.number = "100";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.dialog.number);
                } else if (this.dialog.number.length() > 2 && !this.dialog.number.endsWith("00")) {
                    // Replaces the last two digits with "00" and adds 100. For example, "1234"
                    // becomes "1200" and then "1300".
                    roundedDown = this.dialog.number.substring(0, this.dialog.number.length() - 2) + "00";
                    this.dialog.number = "" + (Integer.parseInt(roundedDown) + 100);
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.dialog.number);
                }
                this.dialog.countInput.setText(this.dialog.number);
                break;
        }
        this.dialog.commodityId = this.commodity.getId();
        // Counts of zero or less are rejected before the login check.
        if (Integer.parseInt(this.dialog.number) <= 0) {
            this.dialog.dismissProgressDialog();
            ToastUtils.showToastWithLength("请输入正确的购买数量");
        } else if (TextUtils.isEmpty(this.dialog.userId) || TextUtils.isEmpty(this.dialog.token) || TextUtils.isEmpty(this.dialog.betPeriods) || TextUtils.isEmpty(this.dialog.number) || TextUtils.isEmpty(this.dialog.commodityId)) {
            this.dialog.dismissProgressDialog();
            Intent intent = new Intent(this.dialog.activity, LoginActivity.class);
            this.dialog.activity.startActivity(intent);
            ToastUtils.showToastWithLength("请先登录您的账号");
        } else {
            // Disabling the button first stops further taps from submitting again.
            this.dialog.joinButton.setClickable(false);
            this.dialog.submitJoin();
        }
    }
}
