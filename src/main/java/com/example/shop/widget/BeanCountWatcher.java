/*
 * Keeps the popup's count field in a usable form while the user types, and refreshes the bean
 * total after each change. onTextChanged strips one leading zero and turns empty text into "0".
 * For edits that start past the second character, it also lowers values above maxValue to
 * maxValue. afterTextChanged repeats that upper check for any edit, then calls refreshBeanCount
 * with step as the multiplier. Each setText here runs this watcher again on the new text, and a
 * bound of -1 turns the range checks off.
 */
package com.example.shop.widget;

import android.text.Editable;
import android.text.TextWatcher;

class BeanCountWatcher implements TextWatcher {
    private final BuyPopup popup;
    private final int minValue;
    private final int maxValue;
    private final int step;
    /**
     * Forwarded to refreshBeanCount to choose between the multiplied total and the plain one.
     */
    private final boolean isAdvanceMode;

    BeanCountWatcher(BuyPopup popup, int minValue, int maxValue, int step, boolean isAdvanceMode) {
        this.popup = popup;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.isAdvanceMode = isAdvanceMode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Only one leading zero goes per pass: "007" becomes "07", and the setText that re-enters
        // this watcher then turns that into "7".
        if (!"".equals(text) && text.startsWith("0") && text.length() > 1) {
            text = text.substring(1);
            popup.countInput.setText(text);
            popup.countInput.setSelection(text.length());
        } else if ("".equals(text)) {
            // Empty text becomes "0" rather than staying empty, so later Integer.parseInt calls on
            // the field see digits.
            popup.countInput.setText("0");
            popup.countInput.setSelection("0".length());
        } else {
            // start is where the edit began, so edits within the first two characters skip this
            // check and rely on afterTextChanged.
            if (start > 1) {
                if (minValue != -1 && maxValue != -1) {
                    int value;
                    try {
                        value = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Only digits are typed, so text that does not parse is beyond the int range.
                        value = Integer.MAX_VALUE;
                    }
                    // With maxValue 50, typing a third digit into "12" to get "123" replaces the
                    // text with "50".
                    if (value > maxValue) {
                        CharSequence result = String.valueOf(maxValue);
                        popup.countInput.setText(result);
                        popup.countInput.setSelection(result.length());
                    } else if (value < minValue) {
                        CharSequence result = String.valueOf(minValue);

                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && !s.equals("")) {
            if (minValue != -1 && maxValue != -1) {
                int value = 0;
                try {
                    // Empty text stays 0 and is never clamped. Digits beyond the int range count
                    // as above the maximum.
                    value = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    if (s.length() > 0) {
                        value = Integer.MAX_VALUE;
                    }
                }
                if (value > maxValue) {
                    popup.countInput.setText(String.valueOf(maxValue));
                    popup.countInput.setSelection(String.valueOf(maxValue).length());
                }
            }
        }
        // Runs after every change, whether or not the value was lowered; step is passed as the
        // mode, so step 10 in advance mode turns count 3 into a total of 30.
        popup.refreshBeanCount(step, isAdvanceMode);
    }
}
