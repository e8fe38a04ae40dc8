// Replacement of the dialog helper library (com.dialog.*) for this app: the button callback that com.common.dialog takes.
package com.dialog.callback;

import android.content.DialogInterface;

public abstract class DialogCallback {

    /** The first (negative) button. */
    public void onNegative(DialogInterface dialog) {
    }

    /** The second (positive) button. */
    public void onPositive(DialogInterface dialog) {
    }

    /** The third (neutral) button. */
    public void onNeutral(DialogInterface dialog) {
    }
}
