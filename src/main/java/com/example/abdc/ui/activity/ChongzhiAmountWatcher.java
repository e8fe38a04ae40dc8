/*
 * Keeps ChongzhiActivity's amount in step with the zijixie field: after each edit the text is
 * parsed as a long and passed to setAmount, and an empty field sets the amount to 1.
 */
package com.example.abdc.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ChongzhiAmountWatcher implements TextWatcher {
    final ChongzhiActivity activity;

    ChongzhiAmountWatcher(ChongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = activity.zijixie.getText().toString();
        if (activity.zijixie.toString().length() > 1) {
            // A field holding just "0" is cleared, and the empty text then sets the amount to 1 in
            // afterTextChanged.
            if (str.equals("0")) {
                activity.zijixie.setText("");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.zijixie.getText())) {
            long am = Long.parseLong(activity.zijixie.getText().toString());
            activity.setAmount(am);
        } else {
            activity.setAmount(1);
        }
    }
}
