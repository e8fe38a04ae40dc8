/*
 * Receives the user's choice from the happy-bean exchange confirmation dialog. Only the confirm
 * callback acts: it submits the exchange record through the adapter held by the option listener
 * that opened the dialog. Cancel and neutral do nothing.
 */
package com.example.abdc.ui.adapter;

import android.content.DialogInterface;

import com.dialog.util.DialogListener;

class ExchangeDialogListener extends DialogListener {
        final ExchangeOptionClickListener clickListener;
        ExchangeDialogListener(ExchangeOptionClickListener clickListener) {
        	this.clickListener = clickListener;
        }
        @Override
        public void onCancel(DialogInterface dialog) {
        	
        }

        @Override
        public void onConfirm(DialogInterface dialog) {
            clickListener.adapter.submitExchangeRecord();
        }

        @Override
        public void onNeutral(DialogInterface dialog) {

        }
    }
