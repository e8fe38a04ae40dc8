// Replacement of the dialog helper library (com.dialog.*, here under its package com.a.a) for this app: the button callback that IOSDialogUtils takes.
package com.a.a;

import android.content.DialogInterface;

public abstract class a {

    /** The first (negative) button. */
    public void a(DialogInterface dialog) {
    }

    /** The second (positive) button. */
    public void b(DialogInterface dialog) {
    }

    /** The third (neutral) button. */
    public void c(DialogInterface dialog) {
    }
}
