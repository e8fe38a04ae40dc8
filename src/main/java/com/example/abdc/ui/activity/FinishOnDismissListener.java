/*
 * Finishes ProductDetailsActivity as soon as the dialog this listener is attached to is dismissed.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final ProductDetailsActivity activity;
    FinishOnDismissListener(ProductDetailsActivity activity){this.activity = activity;}
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
