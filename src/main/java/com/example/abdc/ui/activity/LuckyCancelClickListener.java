/*
 * Finishes DialogLucklyActivity when clicked and does nothing else; LuckyCloseClickListener does
 * the same.
 */
package com.example.abdc.ui.activity;

import android.view.View;

class LuckyCancelClickListener implements View.OnClickListener {
    final DialogLucklyActivity activity;

    LuckyCancelClickListener(DialogLucklyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
