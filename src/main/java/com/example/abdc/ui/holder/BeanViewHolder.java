/*
 * Keeps the type, time and count text views of one row, found once in the constructor so binding
 * sets them without new lookups.
 */
package com.example.abdc.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.shop.R;

public class BeanViewHolder  extends RecyclerView.ViewHolder{

    public TextView typeText;
    public TextView timeText;
    public TextView countText;

    /**
     * Hides the inherited itemView field; both refer to the same view.
     */
    public View itemView;
    public BeanViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        typeText = (TextView) itemView.findViewById(R.id.bean_item_type);
        timeText = (TextView) itemView.findViewById(R.id.bean_item_time);
        countText = (TextView) itemView.findViewById(R.id.bean_item_count);
    }
}
