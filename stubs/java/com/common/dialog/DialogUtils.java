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
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            callback.onCancel(dialog);
                        } else if (which == DialogInterface.BUTTON_POSITIVE) {
                            callback.onConfirm(dialog);
                        } else {
                            callback.onDismiss(dialog);
                        }
                    }
                });
    }

    public static AlertDialog showDialog(Context context, String title, String msg, String first, String second,
                                         String third, boolean cancelable, boolean outsideTouchable,
                                         final com.dialog.callback.DialogCallback callback) {
        return AlertHelper.show(context, title, msg, first, second, third, cancelable, outsideTouchable,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            callback.onNegative(dialog);
                        } else if (which == DialogInterface.BUTTON_POSITIVE) {
                            callback.onPositive(dialog);
                        } else {
                            callback.onNeutral(dialog);
                        }
                    }
                });
    }
}
