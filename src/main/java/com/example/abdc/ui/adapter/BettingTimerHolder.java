/*
 * Caches the five views of one bettingtimer_item row. They are looked up once when the row is
 * inflated, so BettingTimerAdapter can rebind recycled rows without repeating findViewById. An id
 * missing from the layout leaves its field null.
 */
package com.example.abdc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

class BettingTimerHolder {
    CircleImageView userIcon;
    TextView username;
    TextView ip;
    TextView time;
    TextView count;
    BettingTimerHolder(View view){
        userIcon = (CircleImageView) view.findViewById(R.id.bettingtimer_user_icon);
        username = (TextView) view.findViewById(R.id.bettingtimer_user_username);
        ip = (TextView) view.findViewById(R.id.bettingtimer_user_ip);
        time = (TextView) view.findViewById(R.id.bettingtimer_user_time);
        count = (TextView) view.findViewById(R.id.bettingtimer_user_count);
    }
}
