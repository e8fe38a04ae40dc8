/*
 * Click on the last guide page's button. It removes pending messages with what 0 from the guide
 * activity's handler so none is delivered after the switch, then opens MainActivity and finishes
 * the guide activity.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.view.View;

class GuideButtonClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;

    GuideButtonClickListener(GuidePagerAdapter pagerAdapter) {
        this.adapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.handler.removeMessages(0);
        Intent intent = new Intent(adapter.activity, MainActivity.class);
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }
}
