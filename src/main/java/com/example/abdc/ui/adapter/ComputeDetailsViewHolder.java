/*
 * Holds the date and nickname text views of one compute-details row. They are found once by id, so
 * recycled rows skip the lookup.
 */
package com.example.abdc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.shop.R;

class ComputeDetailsViewHolder {
    TextView dateText,nicknameText;

    ComputeDetailsViewHolder(View parent) {
        dateText = (TextView) parent.findViewById(R.id.details_item_time);
        nicknameText = (TextView) parent.findViewById(R.id.details_item_user);
    }
}
