/*
 * Caches the views of one past-record row, a round avatar from the CircleImageView library plus
 * six text fields, so an adapter can fill the row without looking views up again.
 */
package com.example.abdc.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 往期记录ViewHolder
 */

public class BeforeViewHolder extends RecyclerView.ViewHolder{

    public TextView countText;
    public TextView timeText;
    public CircleImageView iconImage;
    public TextView luckerText;
    public TextView userIdText;
    public TextView joinText;
    public TextView luckyNumberText;

    /**
     * A same-named field that hides the inherited itemView; the constructor sets it to the same
     * view.
     */
    public View itemView;

    public BeforeViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        bindViews(itemView);
    }

    /**
     * Each id must be in the row layout; a missing id leaves its field null, and a different
     * widget type makes the cast throw ClassCastException.
     */
    private void bindViews(View itemView) {
        countText = (TextView) itemView.findViewById(R.id.before_item_count);
        timeText = (TextView) itemView.findViewById(R.id.before_item_time);
        iconImage = (CircleImageView) itemView.findViewById(R.id.before_item_icon);
        luckerText = (TextView) itemView.findViewById(R.id.before_item_lucker);
        userIdText = (TextView) itemView.findViewById(R.id.before_item_userid);
        joinText = (TextView) itemView.findViewById(R.id.before_item_join);
        luckyNumberText = (TextView) itemView.findViewById(R.id.before_item_lucklyNumber);
    }
}
