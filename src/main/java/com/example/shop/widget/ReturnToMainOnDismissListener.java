/*
 * Dismiss listener for the plain purchase-success dialog. On any dismiss, including one from
 * dismissLoading, it opens MainActivity and finishes the current Activity.
 */
package com.example.shop.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.abdc.ui.activity.MainActivity;

class ReturnToMainOnDismissListener
        implements DialogInterface.OnDismissListener {

    final BuyPopupWindow owner;

    ReturnToMainOnDismissListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
