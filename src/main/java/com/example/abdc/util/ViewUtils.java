/*
 * findView casts the found view to whatever type the caller assigns, so a wrong type fails with
 * ClassCastException at the call. fitRootView only delegates to StatusBarUtils.
 */
package com.example.abdc.util;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    public static void fitRootView(Activity activity, View root) {
        StatusBarUtils.setStatusBarTranslucent(activity, root);
    }
}
