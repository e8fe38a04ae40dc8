/*
 * Caches the money, description and button views of one red_bag_item row, so RedBagAdapter can
 * rebind recycled rows without repeating lookups.
 */
package com.example.abdc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.shop.R;

class RedBagHolder {
    TextView money;
    TextView desc;
    TextView button;
    RedBagHolder(View view) {
        money = (TextView) view.findViewById(R.id.red_bag_item_money);
        desc = (TextView) view.findViewById(R.id.red_bag_desc);
        button = (TextView) view.findViewById(R.id.red_back_button);
    }
}
