/*
 * Dismiss listener for the success-waiting-for-draw dialog. On any dismiss, including one from
 * dismissLoading, it opens MainActivity and finishes the current Activity.
 */
package com.example.shop.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.abdc.ui.activity.MainActivity;

class ReturnToMainAfterLotteryListener implements DialogInterface.OnDismissListener {
    final BuyPopupWindow owner;

    ReturnToMainAfterLotteryListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }



}
