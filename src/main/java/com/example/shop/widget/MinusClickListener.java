/*
 * Decrease button. It lowers the count by step, then recounts with unit and the advance flag. An
 * empty field, or a count at or below step, becomes step itself. With step 10: 25 gives 15, 15
 * gives 5, and 5 gives 10.
 */
package com.example.shop.widget;

import android.text.TextUtils;
import android.view.View;

class MinusClickListener implements View.OnClickListener {

    final BuyPopupWindow owner;
    /**
     * step is the amount removed; unit is the 1, 10 or 100 multiplier passed to refreshBeanCount.
     */
    final int step;
    final int unit;
    final boolean isAdvanceMode;

    MinusClickListener(BuyPopupWindow popupWindow, int step, int unit, boolean isAdvanceMode) {
        this.owner = popupWindow;
        this.step = step;
        this.unit = unit;
        this.isAdvanceMode = isAdvanceMode;
    }

    public void onClick(View view) {
        if (!TextUtils.isEmpty(owner.countInput.getText().toString())) {
            int current = Integer.parseInt(owner.countInput.getText().toString());
            if (current <= step) {
                owner.countInput.setText("" + step);
                owner.beanCountView.setText("" + step);
                owner.countInput.setSelection(owner.countInput.getText().toString().length());
            } else {
                owner.countInput.setText("" + (current - step));
                owner.beanCountView.setText("" + (current - step));
                owner.countInput.setSelection(owner.countInput.getText().toString().length());
            }
        } else {
            owner.countInput.setText("" + step);
            owner.beanCountView.setText("" + step);
            owner.countInput.setSelection(owner.countInput.getText().toString().length());
        }
        // For units 1, 10 and 100 this overwrites the raw count just written to beanCountView,
        // e.g. 3 becomes 30 in advance ten mode.
        owner.refreshBeanCount(unit, isAdvanceMode);
    }

}
