// Replacement of the dialog helper library (com.dialog.*) for this app: the one alert dialog that all its facades show.
package com.dialog.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class AlertHelper {

    /**
     * Shows a message with up to three buttons: first is the negative button, second the positive
     * one, third the neutral one; an empty text leaves its button out. The listener is told
     * BUTTON_NEGATIVE, BUTTON_POSITIVE or BUTTON_NEUTRAL after the dialog closes.
     */
    public static AlertDialog show(Context context, String title, String msg, String first, String second,
                                   String third, boolean cancelable, boolean outsideTouchable,
                                   DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(first)) builder.setNegativeButton(first, listener);
        if (!TextUtils.isEmpty(second)) builder.setPositiveButton(second, listener);
        if (!TextUtils.isEmpty(third)) builder.setNeutralButton(third, listener);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && outsideTouchable);
        dialog.show();
        return dialog;
    }

    /** The three buttons, first, second and third, each handed on to a facade's callback. */
    public abstract static class Buttons implements DialogInterface.OnClickListener {
        public abstract void onFirst(DialogInterface dialog);

        public abstract void onSecond(DialogInterface dialog);

        public abstract void onThird(DialogInterface dialog);

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                onFirst(dialog);
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                onSecond(dialog);
            } else {
                onThird(dialog);
            }
        }
    }
}
