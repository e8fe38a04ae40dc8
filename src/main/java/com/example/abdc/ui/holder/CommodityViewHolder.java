/*
 * Caches the views of one goods row, two images, a progress bar and four text fields, for an
 * adapter to fill on each bind.
 */
package com.example.abdc.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.shop.R;

public class CommodityViewHolder extends RecyclerView.ViewHolder
{

    public ImageView iconImage;
    public TextView titleText;
    public ProgressBar progressBar;
    public TextView participateText;
    public TextView participateNotText;
    public TextView joinText;
    public ImageView imgIcon;

    /**
     * No own itemView field is kept here, so callers use the inherited one.
     */
    public CommodityViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * The lookups run once; a row layout without one of these ids leaves that field null.
     */
    private void bindViews(View itemView) {
        iconImage = (ImageView) itemView.findViewById(R.id.commodity_icon);
        titleText = (TextView) itemView.findViewById(R.id.commodity_title);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        participateText = (TextView) itemView.findViewById(R.id.commodity_participate);
        participateNotText = (TextView) itemView.findViewById(R.id.commodity_participateNot);
        joinText = (TextView) itemView.findViewById(R.id.commodity_join);
        imgIcon = (ImageView) itemView.findViewById(R.id.commodity_img);
    }
}
