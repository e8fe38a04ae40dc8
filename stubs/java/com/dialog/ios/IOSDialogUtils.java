// Replacement of the dialog helper library (com.dialog.*) for this app: a message dialog whose buttons call the callback passed.
package com.dialog.ios;

import android.app.AlertDialog;
import android.content.Context;

import com.dialog.base.AlertHelper;

public class IOSDialogUtils {

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         DialogCallback callback) {
        return AlertHelper.show(context, title, msg, first, second, third, cancelable, outsideTouchable, callback);
    }
}
