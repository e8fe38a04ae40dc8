/*
 * Dismiss listener for the sold-out dialog from showSoldOut; its callback does nothing.
 */
package com.example.shop.widget;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    private final BuyPopup popup;

    EmptyDismissListener(BuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
