/*
 * Has an effect only on KitKat and newer; older versions keep the normal status bar and add no
 * padding.
 */
package com.example.abdc.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets the content draw under a translucent status bar and pads the given root view by the
 * status bar's height, so nothing is hidden under it.
 */
public class StatusBarUtils {

    public static void setStatusBarTranslucent(Activity activity, View root) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (root != null) {
            // The height is added to the current top padding, so each call adds it again; call
            // this once per view.
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + getStatusBarHeight(activity),
                    root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name. If the lookup finds
        // nothing, the method returns 0 and no padding is added.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
