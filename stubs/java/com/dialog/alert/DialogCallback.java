// Replacement of the dialog helper library (com.dialog.*) for this app: the button callback that com.dialog.alert.DialogUtils takes.
package com.dialog.alert;

import android.content.DialogInterface;

public abstract class DialogCallback {

    /** The first (negative) button. */
    public void onCancelClick(DialogInterface dialog) {
    }

    /** The second (positive) button. */
    public void onConfirmClick(DialogInterface dialog) {
    }

    /** The third (neutral) button. */
    public void onNeutralClick(DialogInterface dialog) {
    }
}
