/*
 * Finishes DialogLucklyActivity when the view it is attached to is clicked, the same action
 * LuckyCancelClickListener takes.
 */
package com.example.abdc.ui.activity;

import android.view.View;

class LuckyCloseClickListener implements View.OnClickListener {
    final DialogLucklyActivity activity;

    LuckyCloseClickListener(DialogLucklyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
