// Replacement of the dialog helper library (com.dialog.*) for this app: the button callback that com.dialog.ios.IOSDialogUtils takes.
package com.dialog.ios;

import android.content.DialogInterface;

import com.dialog.base.AlertHelper;

public abstract class DialogCallback extends AlertHelper.Buttons {

    /** The first (negative) button. */
    public void onFirst(DialogInterface dialog) {
    }

    /** The second (positive) button. */
    public void onSecond(DialogInterface dialog) {
    }

    /** The third (neutral) button. */
    public void onThird(DialogInterface dialog) {
    }
}
