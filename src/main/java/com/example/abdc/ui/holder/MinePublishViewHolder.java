/*
 * Caches the views of one row in the user's published list, its images, periods, counts and winner
 * fields, so the adapter can fill each row without new lookups.
 */
package com.example.abdc.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shop.R;

/**
 * 我发布的
 */

public class MinePublishViewHolder extends RecyclerView.ViewHolder{
    public ImageView iconImage;
    public TextView titleText;
    public TextView betPeriodsText;
    public TextView publishJoinCountText;
    public TextView peopleCountText;
    public ImageView joinDataImage;
    public TextView winPlayerText;
    public TextView winPlayerLabel;
    public TextView productConvertText;

    /**
     * Hides the inherited itemView with the same view; bindViews reads this field.
     */
    public View itemView;
    public MinePublishViewHolder(View itemView) {
        super(itemView);
        // Must be assigned before bindViews, which takes no argument and reads this.itemView; in
        // the other order the first lookup throws NullPointerException.
        this.itemView = itemView;
        bindViews();
    }

    private void bindViews() {
        iconImage = (ImageView) itemView.findViewById(R.id.mine_type_publish_icon);
        titleText = (TextView) itemView.findViewById(R.id.type_item_title);
        betPeriodsText = (TextView) itemView.findViewById(R.id.mine_type_betPeriods);
        publishJoinCountText = (TextView) itemView.findViewById(R.id.mine_type_publish_join_count);
        peopleCountText = (TextView) itemView.findViewById(R.id.mine_type_people_count);
        joinDataImage = (ImageView) itemView.findViewById(R.id.mine_type_join_data);
        winPlayerText = (TextView) itemView.findViewById(R.id.win_palyer);
        winPlayerLabel = (TextView) itemView.findViewById(R.id.mine_type_win_player);
        productConvertText = (TextView) itemView.findViewById(R.id.mine_type_product_convert);
    }
}
