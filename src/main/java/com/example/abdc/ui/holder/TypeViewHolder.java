package com.example.abdc.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.shop.R;

public class TypeViewHolder extends RecyclerView.ViewHolder
{
    public ImageView iconImage;
    public TextView titleText;
    public ProgressBar progressBar;
    public TextView allCountText;
    public TextView afterCountText;
    public TextView joinText;

    public View itemView;

    /**
     * Child views are looked up only when viewType is 0. For any other view type every view field
     * stays null, so callers must check before using them.
     */
    public TypeViewHolder(View itemView,int viewType) {
        super(itemView);
        this.itemView = itemView;
        if(viewType==0)
        {
            bindViews();
        }
    }

    /**
     * Reads from the stored itemView, so it must run after that field is set in the constructor.
     */
    private void bindViews() {
        iconImage = (ImageView) itemView.findViewById(R.id.type_item_icon);
        titleText = (TextView) itemView.findViewById(R.id.type_item_title);
        progressBar = (ProgressBar) itemView.findViewById(R.id.type_item_progress);
        allCountText = (TextView) itemView.findViewById(R.id.type_item_all_count);
        afterCountText = (TextView) itemView.findViewById(R.id.type_item_after_count);
        joinText = (TextView) itemView.findViewById(R.id.type_item_join);
    }
}
