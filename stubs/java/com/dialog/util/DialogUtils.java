// Replacement of the dialog helper library (com.dialog.*) for this app: a message dialog whose buttons call the callback passed.
package com.dialog.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dialog.base.AlertHelper;

public class DialogUtils {

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         final DialogListener callback) {
        return AlertHelper.show(context, title, msg, first, second, third, cancelable, outsideTouchable,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            callback.onFirst(dialog);
                        } else if (which == DialogInterface.BUTTON_POSITIVE) {
                            callback.onSecond(dialog);
                        } else {
                            callback.onThird(dialog);
                        }
                    }
                });
    }

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         final DialogCallback callback) {
        return AlertHelper.show(context, title, msg, first, second, third, cancelable, outsideTouchable,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            callback.onCancel(dialog);
                        } else if (which == DialogInterface.BUTTON_POSITIVE) {
                            callback.onConfirm(dialog);
                        } else {
                            callback.onNeutral(dialog);
                        }
                    }
                });
    }
}
