// Replacement of the dialog helper library (com.dialog.*) for this app: a message dialog whose buttons call the callback passed.
package com.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         com.dialog.base.DialogCallback callback) {
        return com.common.dialog.DialogUtils.showDialog(context, title, msg, first, second, third, cancelable,
                outsideTouchable, callback);
    }
}
