/*
 * Listens for check changes for ChongzhiActivity but takes no action when a button is checked or
 * unchecked.
 */
package com.example.abdc.ui.activity;

import android.widget.CompoundButton;

class ChongzhiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ChongzhiActivity activity;

    ChongzhiCheckedListener(ChongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }
}
