/*
 * Handles the plus button. It adds step to the count, or sets it to step when the field is empty,
 * then lets refreshBeanCount recompute the total for the mode.
 */
package com.example.shop.widget;

import android.text.TextUtils;
import android.view.View;

class IncreaseClickListener implements View.OnClickListener {
    private final BuyPopup popup;
    private final int step;
    private final int mode;
    private final boolean isAdvanceMode;

    IncreaseClickListener(BuyPopup popup, int step, int mode, boolean isAdvanceMode) {
        this.popup = popup;
        this.step = step;
        this.mode = mode;
        this.isAdvanceMode = isAdvanceMode;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(popup.countInput.getText().toString())) {
            // With step 10, a count of 30 becomes 40; there is no upper check here, but
            // BeanCountWatcher, when attached, lowers anything above its maximum.
            popup.countInput.setText("" + (Integer.parseInt(popup.countInput.getText().toString()) + step));
            popup.beanCountView.setText(popup.countInput.getText().toString());
            popup.countInput.setSelection(popup.countInput.getText().toString().length());
        } else {
            popup.countInput.setText("" + step);
            popup.beanCountView.setText("" + step);
            popup.countInput.setSelection(popup.countInput.getText().toString().length());
        }
        popup.refreshBeanCount(mode, isAdvanceMode);
    }
}
