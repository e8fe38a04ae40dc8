/*
 * Converts dp to whole pixels with rounding: 10 dp at density 1.5 gives (int) 15.5 = 15.
 */
package com.example.abdc.util;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
