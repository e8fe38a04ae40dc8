/*
 * Runs when the red bag popup is dismissed and puts the host activity's window back to full
 * opacity.
 */
package com.example.shop.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class RedBagDismissListener implements PopupWindow.OnDismissListener{
    final RedBagPopup popup;
    final Activity activity;

    RedBagDismissListener(final RedBagPopup popup, final Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        // The window attributes must be handed back through setAttributes; changing the copy alone
        // does not alter the window.
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
    }
}
