// Replacement of the dialog helper library (com.dialog.*) for this app: the button listener of com.dialog.util, in both of its naming forms.
package com.dialog.util;

import android.content.DialogInterface;

public abstract class DialogListener {

    public void onFirst(DialogInterface dialog) {
        onCancel(dialog);
    }

    public void onSecond(DialogInterface dialog) {
        onConfirm(dialog);
    }

    public void onThird(DialogInterface dialog) {
        onNeutral(dialog);
    }

    public void onCancel(DialogInterface dialog) {
    }

    public void onConfirm(DialogInterface dialog) {
    }

    public void onNeutral(DialogInterface dialog) {
    }
}
