/*
 * Handles the buy button of a BuyPopupWindow by writing purchase fields straight into that popup's
 * package-visible state and then choosing one of three outcomes. It hides the keyboard, reads the
 * stored user id and token, and takes the periods and commodity id from the product. It takes the
 * typed quantity and rounds it up to the step the purchase mode requires, writing the result back
 * into the input. A non-positive quantity shows an error, any missing field opens the login
 * screen, and otherwise the button is locked and submitJoin on the popup runs.
 */
package com.example.shop.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.abdc.bean.ProductCommodBean;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.util.KeyboardUtils;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.ToastUtils;

class BuyClickListener implements View.OnClickListener {
    final ProductCommodBean product;
    final BuyPopupWindow popup;

    BuyClickListener(final BuyPopupWindow popup, final ProductCommodBean product) {
        this.popup = popup;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed first so the toast and any screen change are not covered by it.
        KeyboardUtils.hideSoftInput(this.popup.countInput, this.popup.activity);
        // Missing preference values come back as empty strings, which the login check below
        // catches.
        this.popup.userId = (String) SpUtils.getValue(this.popup.activity, "id", "");
        this.popup.token = (String) SpUtils.getValue(this.popup.activity, "token", "");
        this.popup.betPeriods = this.product.getBetPeriods();
        this.popup.number = this.popup.countInput.getText().toString().trim();
        // Round the quantity up to the step required by the purchase mode
        switch (this.popup.purchaseMode) {
            // Mode 1005 uses steps of 100: "5" or "99" becomes "100", "1234" becomes "12" plus
            // "00", which is 1200, plus 100, which is 1300, and "1200" is kept.
            case 1005: {
                if (this.popup.number.length() <= 2) {
                    this.popup.number = "100";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                } else if (this.popup.number.length() > 2
                        && !this.popup.number.endsWith("00")) {
                    String roundedDown = this.popup.number.substring(0, this.popup.number.length() - 2);
                    roundedDown += "00";
                    int num_int = Integer.parseInt(roundedDown);
                    num_int = num_int + 100;
                    this.popup.number = num_int + "";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                }
                // The rounded value is written back so the user sees the quantity actually
                // submitted.
                this.popup.countInput.setText(this.popup.number);
                break;
            }
            // Mode 1003 uses steps of 10: "7" becomes "10", "37" becomes "30" plus 10, which is
            // 40, and "50" is kept.
            case 1003: {
                if (this.popup.number.length() <= 1) {
                    this.popup.number = "10";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                } else if (this.popup.number.length() > 1
                        && !this.popup.number.endsWith("0")) {
                    String roundedDown = this.popup.number.substring(0, this.popup.number.length() - 1);
                    roundedDown += "0";
                    int num_int = Integer.parseInt(roundedDown);
                    num_int = num_int + 10;
                    this.popup.number = num_int + "";
                    ToastUtils.showToastWithLength("已为您将购买数量自动修改为:" + this.popup.number);
                }
                this.popup.countInput.setText(this.popup.number);
                break;
            }
            // Other modes keep the quantity exactly as typed.
            default:
                break;
        }

        this.popup.commodityId = this.product.getId();
        if (Integer.parseInt(this.popup.number) <= 0) {
            this.popup.dismissLoading();
            ToastUtils.showToastWithLength("请输入正确的购买数量");
        } else if (TextUtils.isEmpty(this.popup.userId) || TextUtils.isEmpty(this.popup.token) || TextUtils.isEmpty(this.popup.betPeriods) || TextUtils.isEmpty(this.popup.number) || TextUtils.isEmpty(this.popup.commodityId)) {
            ToastUtils.showToastWithLength("请先登录您的账号");
            Intent intent = new Intent(this.popup.activity, LoginActivity.class);
            this.popup.activity.startActivity(intent);
        } else {
            // The button is made unclickable before submitting so a second tap cannot start
            // another join while this one runs.
            this.popup.joinButton.setClickable(false);
            this.popup.showLoading();
            this.popup.submitJoin();
        }
    }
}
