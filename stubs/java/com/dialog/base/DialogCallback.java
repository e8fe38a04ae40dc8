// Replacement of the dialog helper library (com.dialog.*) for this app: the button callback that com.common.dialog and com.widget.dialog take.
package com.dialog.base;

import android.content.DialogInterface;

public abstract class DialogCallback {

    /** The first (negative) button. */
    public void onCancel(DialogInterface dialog) {
    }

    /** The second (positive) button. */
    public void onConfirm(DialogInterface dialog) {
    }

    /** The third (neutral) button. */
    public void onDismiss(DialogInterface dialog) {
    }
}
