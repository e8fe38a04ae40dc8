/*
 * Listener for the expired-period dialog from handleJoinResult. On confirm it clears betPeriods
 * and resends the order through submitJoin; cancel and neutral do nothing.
 */
package com.example.shop.widget;

import android.content.DialogInterface;

import com.dialog.alert.DialogCallback;

class PeriodResetDialogListener extends DialogCallback {
    private final BuyPopup popup;

    PeriodResetDialogListener(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCancelClick(DialogInterface dialog) {
    }

    @Override
    public void onConfirmClick(DialogInterface dialog) {
        popup.betPeriods = "";
        popup.submitJoin();
    }

    @Override
    public void onNeutralClick(DialogInterface dialog) {
    }
}
