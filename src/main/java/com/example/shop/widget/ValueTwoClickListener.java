/*
 * Puts the second preset amount into the count field, then recomputes the total with the region
 * and status captured in showPopup. With region "1", the preset appears unchanged under any
 * status, and the cursor then moves to the end.
 */
package com.example.shop.widget;

import android.view.View;

class ValueTwoClickListener implements View.OnClickListener {
    private final BuyPopup popup;
    private final String typeRegion;
    private final String typeRegionStatus;

    ValueTwoClickListener(BuyPopup popup, String typeRegion, String typeRegionStatus) {
        this.popup = popup;
        this.typeRegion = typeRegion;
        this.typeRegionStatus = typeRegionStatus;
    }

    @Override
    public void onClick(View view) {
        popup.countInput.setText(popup.valueTwo.getText().toString());
        popup.updateBeanCountByStatus(Integer.parseInt(typeRegion), typeRegionStatus);
        popup.countInput.setSelection(popup.countInput.getText().toString().length());
    }
}
