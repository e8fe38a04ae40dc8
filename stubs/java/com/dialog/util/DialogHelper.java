// Replacement of the dialog helper library (com.dialog.*) for this app: a message dialog whose buttons call the listener passed.
package com.dialog.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         DialogListener callback) {
        return DialogUtils.showDialog(context, title, msg, first, second, third, cancelable, outsideTouchable, callback);
    }
}
