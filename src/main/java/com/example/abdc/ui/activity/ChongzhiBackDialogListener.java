/*
 * Receives the button choices of a dialog shown on ChongzhiActivity. Only the second choice has an
 * effect: it finishes the activity. Any other choice leaves the user on the recharge screen.
 */
package com.example.abdc.ui.activity;

import android.content.DialogInterface;

class ChongzhiBackDialogListener extends com.dialog.ios.DialogCallback {
    final ChongzhiActivity activity;

    ChongzhiBackDialogListener(ChongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirst(DialogInterface dialog) {

    }

    /**
     * Only onSecond acts, and it closes the recharge screen. onFirst and onThird do nothing.
     */
    @Override
    public void onSecond(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onThird(DialogInterface dialog) {

    }
}
