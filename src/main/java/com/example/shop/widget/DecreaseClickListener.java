/*
 * Handles the minus button. It lowers the count by step but never below step itself, writes the
 * new value to both the field and beanCountView, then lets refreshBeanCount recompute the total
 * for the mode.
 */
package com.example.shop.widget;

import android.text.TextUtils;
import android.view.View;

class DecreaseClickListener implements View.OnClickListener {
    private final BuyPopup popup;
    private final int step;
    private final int mode;
    private final boolean isAdvanceMode;

    DecreaseClickListener(BuyPopup popup, int step, int mode, boolean isAdvanceMode) {
        this.popup = popup;
        this.step = step;
        this.mode = mode;
        this.isAdvanceMode = isAdvanceMode;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(popup.countInput.getText().toString())) {
            int count = Integer.parseInt(popup.countInput.getText().toString());
            // With step 10, a count of 7 becomes 10 and a count of 25 becomes 15; an empty field
            // also becomes step.
            if (count <= step) {
                popup.countInput.setText("" + step);
                popup.beanCountView.setText("" + step);
                popup.countInput.setSelection(popup.countInput.getText().toString().length());
            } else {
                popup.countInput.setText("" + (count - step));
                popup.beanCountView.setText("" + (count - step));
                popup.countInput.setSelection(popup.countInput.getText().toString().length());
            }
        } else {
            popup.countInput.setText("" + step);
            popup.beanCountView.setText("" + step);
            popup.countInput.setSelection(popup.countInput.getText().toString().length());
        }
        popup.refreshBeanCount(mode, isAdvanceMode);
    }
}
