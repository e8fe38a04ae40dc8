/*
 * Caches the views of one row in the user's joined-guess list, a progress bar and text fields for
 * counts, periods and join data, so each bind reuses them.
 */
package com.example.abdc.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.shop.R;

/**
 * 我参加竞猜
 */

public class MineTypeViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconImage;
    public TextView titleText;
    public TextView betPeriodsText;
    public TextView participateText;
    public TextView joinDataText;
    public ProgressBar progressBar;
    public TextView allCountText;
    public TextView afterCountText;
    public TextView joinText;
    public TextView participateLabel;


    /**
     * Hides the inherited itemView; bindViews reads this field, not the parent's.
     */
    public View itemView;
    public MineTypeViewHolder(View itemView) {
        super(itemView);
        // Set before bindViews runs, because the lookups read it; swapping these two lines throws
        // NullPointerException.
        this.itemView = itemView;
        bindViews();
    }

    private void bindViews() {
        iconImage = (ImageView) itemView.findViewById(R.id.mine_type_item_icon);
        // titleText and betPeriodsText use the same ids as MinePublishViewHolder, so both row
        // layouts are searched for them.
        titleText = (TextView) itemView.findViewById(R.id.type_item_title);
        betPeriodsText = (TextView) itemView.findViewById(R.id.mine_type_betPeriods);
        participateText = (TextView) itemView.findViewById(R.id.mine_type_participate);
        joinDataText = (TextView) itemView.findViewById(R.id.mine_type_join_data);
        progressBar = (ProgressBar) itemView.findViewById(R.id.mine_type_item_progress);
        allCountText = (TextView) itemView.findViewById(R.id.type_item_all_count);
        afterCountText = (TextView) itemView.findViewById(R.id.type_item_after_count);
        joinText = (TextView) itemView.findViewById(R.id.type_item_join);
        participateLabel = (TextView) itemView.findViewById(R.id.mine_type_zzz);
    }
}
