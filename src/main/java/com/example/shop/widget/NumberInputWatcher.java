/*
 * Keeps the count field numeric and within its upper bound while it is edited. onTextChanged drops
 * one leading zero, turns empty text into "0" and, for edits from the third character on, caps the
 * value at maxValue. afterTextChanged caps again for any edit and always ends by recounting
 * through refreshBeanCount. A bound of -1 on either side turns the capping off.
 */
package com.example.shop.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class NumberInputWatcher implements TextWatcher {

    final BuyPopupWindow owner;
    final int minValue;
    final int maxValue;
    final int unit;
    final boolean isAdvanceMode;

    NumberInputWatcher(BuyPopupWindow popupWindow, int minValue, int maxValue, int unit, boolean isAdvanceMode) {
        this.owner = popupWindow;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
        this.isAdvanceMode = isAdvanceMode;
    }

    public void afterTextChanged(Editable editable) {
        if (editable != null && !editable.equals("") && minValue != -1 && maxValue != -1) {
            int value = 0;
            try {
                // Empty text leaves value at 0, which is never clamped. Digits beyond the int
                // range count as above the maximum.
                value = Integer.parseInt(editable.toString());
            }
            catch (NumberFormatException ignored) {
                if (editable.length() > 0) {
                    value = Integer.MAX_VALUE;
                }
            }
            if (value > maxValue) {
                // setText re-enters this watcher; the text then equals maxValue, so the second
                // pass leaves it alone. Example: max 50 and "80" becomes "50".
                owner.countInput.setText(String.valueOf(maxValue));
                Editable currentText = owner.countInput.getText();
                Selection.setSelection(currentText, String.valueOf(maxValue).length());
            }
        }
        owner.refreshBeanCount(unit, isAdvanceMode);
    }

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        String text = charsequence.toString();
        // "007" becomes "07", and setText re-enters to make it "7"; a lone "0" is kept.
        if (!"".equals(text) && text.startsWith("0") && 1 < text.length()) {
            text = text.substring(1);
            owner.countInput.setText(text);
            Editable editable = owner.countInput.getText();
            Selection.setSelection(editable, text.length());
        } else if ("".equals(text)) {
            owner.countInput.setText("0");
            Editable editable = owner.countInput.getText();
            Selection.setSelection(editable, "0".length());
        } else if (start > 1 && minValue != -1 && maxValue != -1) {
            int value;
            try {
                value = Integer.parseInt(charsequence.toString());
            } catch (NumberFormatException e) {
                // Only digits are typed, so text that does not parse is beyond the int range.
                value = Integer.MAX_VALUE;
            }
            if (value > maxValue) {
                text = String.valueOf(maxValue);
                owner.countInput.setText(text);
                Editable editable = owner.countInput.getText();
                Selection.setSelection(editable, text.length());
            } else if (value < minValue) {
                charsequence = String.valueOf(minValue);
            }
        }
    }
}
