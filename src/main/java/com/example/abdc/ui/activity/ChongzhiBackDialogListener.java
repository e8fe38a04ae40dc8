package com.example.abdc.ui.activity;

import android.content.DialogInterface;

class ChongzhiBackDialogListener extends com.a.a.a {
    final ChongzhiActivity activity;

    ChongzhiBackDialogListener(ChongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog) {

    }

    /**
     * Only b acts, and it closes the recharge screen. a and c do nothing.
     */
    @Override
    public void b(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void c(DialogInterface dialog) {

    }
}
