/*
 * Fourth preset button. It copies its label into the count field, recounts from the raw type and
 * status codes, then moves the cursor to the end.
 */
package com.example.shop.widget;

import android.view.View;

class FillValue4ClickListener implements View.OnClickListener {

    final BuyPopupWindow owner;
    final String typeCode;
    final String statusCode;

    FillValue4ClickListener(BuyPopupWindow popupWindow, String typeCode, String statusCode) {
        this.owner = popupWindow;
        this.typeCode = typeCode;
        this.statusCode = statusCode;
    }

    public void onClick(View view) {
        // setText also runs the text watcher, which may cap the value before the recount; typeCode
        // must be numeric.
        owner.countInput.setText(owner.value4View.getText().toString());
        owner.updateBeanCount(Integer.parseInt(this.typeCode), this.statusCode);
        owner.countInput.setSelection(owner.countInput.getText().toString().length());
    }

}
