// Replacement of the dialog helper library (com.dialog.*) for this app: a message dialog whose buttons call the callback passed.
package com.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dialog.base.AlertHelper;

public class DialogUtils {

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         final com.dialog.base.DialogCallback callback) {
        return AlertHelper.show(context, title, msg, first, second, third, cancelable, outsideTouchable,
                new AlertHelper.Buttons() {
                    public void onFirst(DialogInterface dialog) { callback.onCancel(dialog); }

                    public void onSecond(DialogInterface dialog) { callback.onConfirm(dialog); }

                    public void onThird(DialogInterface dialog) { callback.onDismiss(dialog); }
                });
    }

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         final com.dialog.callback.DialogCallback callback) {
        return AlertHelper.show(context, title, msg, first, second, third, cancelable, outsideTouchable,
                new AlertHelper.Buttons() {
                    public void onFirst(DialogInterface dialog) { callback.onNegative(dialog); }

                    public void onSecond(DialogInterface dialog) { callback.onPositive(dialog); }

                    public void onThird(DialogInterface dialog) { callback.onNeutral(dialog); }
                });
    }
}
