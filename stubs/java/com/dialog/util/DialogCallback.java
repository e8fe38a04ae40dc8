// Replacement of the dialog helper library (com.dialog.*) for this app: the button callback that com.dialog.util.DialogUtils takes.
package com.dialog.util;

import android.content.DialogInterface;

public abstract class DialogCallback {

    /** The first (negative) button. */
    public void onCancel(DialogInterface dialog) {
    }

    /** The second (positive) button. */
    public void onConfirm(DialogInterface dialog) {
    }

    /** The third (neutral) button. */
    public void onNeutral(DialogInterface dialog) {
    }
}
