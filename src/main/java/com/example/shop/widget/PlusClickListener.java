/*
 * Increase button. It adds step to the count, or sets step when the field is empty, then recounts
 * with unit and the advance flag. It applies no upper bound itself; the text watcher caps the new
 * text while setText runs.
 */
package com.example.shop.widget;

import android.text.TextUtils;
import android.view.View;

class PlusClickListener implements View.OnClickListener {

    final BuyPopupWindow owner;
    final int step;
    final int unit;
    final boolean isAdvanceMode;

    PlusClickListener(BuyPopupWindow popupWindow, int step, int unit, boolean isAdvanceMode) {
        this.owner = popupWindow;
        this.step = step;
        this.unit = unit;
        this.isAdvanceMode = isAdvanceMode;
    }

    public void onClick(View view) {
        if (!TextUtils.isEmpty(owner.countInput.getText().toString())) {
            owner.countInput.setText("" + (Integer.parseInt(owner.countInput.getText().toString()) + step));
            // Reads the field back after the watcher has run, so with max 50, 45 plus 10 shows 50
            // here.
            owner.beanCountView.setText(owner.countInput.getText().toString());
            owner.countInput.setSelection(owner.countInput.getText().toString().length());
        } else {
            owner.countInput.setText("" + step);
            owner.beanCountView.setText("" + step);
            owner.countInput.setSelection(owner.countInput.getText().toString().length());
        }
        owner.refreshBeanCount(unit, isAdvanceMode);
    }

}
