/*
 * A click listener that passes every click, along with its BaseDialog2, to an ItemActionHandler.
 */
package com.example.shop.widget;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseDialog2 dialog;
    final ItemActionHandler handler;

    ItemClickListener(final BaseDialog2 dialog, final ItemActionHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        this.handler.onAction(this.dialog, v);
    }
}
