/*
 * Holds a reference to TenYuanActivity and calls finish on it for any click, so the attached view
 * acts as a close button.
 */
package com.example.abdc.ui.activity;

import android.view.View;

/**
 * Closes TenYuanActivity when the view it is attached to is clicked.
 */
class TenyuanFinishClickListener implements View.OnClickListener {
    final TenYuanActivity activity;
    TenyuanFinishClickListener(TenYuanActivity activity){this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
