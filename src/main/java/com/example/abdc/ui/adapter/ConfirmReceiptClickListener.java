/*
 * Sends the confirm-receipt request for the adapter's order when the step-five button is tapped.
 */
package com.example.abdc.ui.adapter;

import android.view.View;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final ExchangeOrderAdapter adapter;

    ConfirmReceiptClickListener(ExchangeOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmReceipt();
    }
}
