/*
 * Binds commodity cards in a RecyclerView. Each card shows participation counts, a name, a
 * progress bar, an image and a badge chosen from region and speed. A tap on the card opens product
 * details through CommodityItemClickListener2, and a tap on the join text opens a purchase popup
 * through CommodityParticipateClickListener. The caller supplies the list, and setCommodities
 * replaces it by reference.
 */
package com.example.abdc.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.util.ToastUtils;
import com.example.abdc.ui.holder.CommodityViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter2 extends RecyclerView.Adapter {

    /**
     * This empty list is replaced by the constructor argument; a null argument makes getItemCount
     * throw.
     */
    List<CommodityBean> commodities = new ArrayList<CommodityBean>();

    Activity activity;
    CommodityBean boundCommodity;


    public CommodityAdapter2(Activity activity, List<CommodityBean> commodities){
        this.activity = activity;
        this.commodities = commodities;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the cards to redraw.
     */
    public void setCommodities(List<CommodityBean> commodities) {
        this.commodities = commodities;
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // boundCommodity is a field that each bind overwrites, so every listener is handed its own
        // reference to the row's item.
        if (position <= commodities.size()){
             boundCommodity = commodities.get(position);
        } else {
            ToastUtils.showToastWithLength("要温柔对待哦!亲!!");
        }
        CommodityViewHolder viewHolder = (CommodityViewHolder) holder;
        // participateCount feeds both the total text and the progress bar maximum.
        viewHolder.participateText.setText(boundCommodity.getParticipateCount());
        viewHolder.participateNotText.setText(boundCommodity.getParticipateNot());
        viewHolder.titleText.setText(boundCommodity.getName());

        // Both counts are strings parsed as base-10 ints, and a non-numeric or null value throws
        // NumberFormatException and aborts the bind. For example, count "50" with participate "20"
        // fills the bar 20 of 50.
        viewHolder.progressBar.setMax(Integer.parseInt(boundCommodity.getParticipateCount()));
        viewHolder.progressBar.setProgress(Integer.parseInt(boundCommodity.getParticipate()));
        Glide.with(activity).load(boundCommodity.getComImg()).error(R.drawable.tupian_4x)
            .into(viewHolder.iconImage);
        // The badge depends on region and speed together. Only the listed pairs set an image and
        // show the icon; it is hidden first, as holders are recycled.
        viewHolder.imgIcon.setVisibility(View.GONE);
        // A switch on a String throws NullPointerException when getTypeRegion returns null. Any
        // region other than "1", "10" or "100" leaves the badge hidden.
        switch (boundCommodity.getTypeRegion()) {
            case "1":
                // Region "1" shows secondj only for speed "1002"; a null speed skips the inner
                // switch.
                if ( boundCommodity.getLotterySpeed() != null) {
                    switch (boundCommodity.getLotterySpeed()) {
                        case "1002":
                            viewHolder.imgIcon.setImageResource(R.drawable.secondj);
                            viewHolder.imgIcon.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            case "10":
                    // A null speed shows no badge in regions "10" and "100" too.
                    switch (boundCommodity.getLotterySpeed() == null ? "" : boundCommodity.getLotterySpeed()) {
                        case "1001":
                            viewHolder.imgIcon.setImageResource(R.drawable.tenj);
                            viewHolder.imgIcon.setVisibility(View.VISIBLE);
                            break;
                        case "1002":
                            viewHolder.imgIcon.setImageResource(R.drawable.teny);
                            viewHolder.imgIcon.setVisibility(View.VISIBLE);
                            break;
                    }
                break;
            // In region "100" only speed "1001" shows hundredj; speed "1002" matches a case that
            // sets nothing, so the icon stays hidden.
            case "100":
                    switch (boundCommodity.getLotterySpeed() == null ? "" : boundCommodity.getLotterySpeed()) {
                        case "1001":
                            viewHolder.imgIcon.setImageResource(R.drawable.hundredj);
                            viewHolder.imgIcon.setVisibility(View.VISIBLE);
                            break;
                        case "1002":
                            break;
                    }
                break;
        }

        viewHolder.itemView.setOnClickListener(new CommodityItemClickListener2(this, boundCommodity));

        viewHolder.joinText.setOnClickListener(new CommodityParticipateClickListener(this, boundCommodity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView does not apply the layout params
        // declared on the root of commodity_item.
        View view = View.inflate(activity, R.layout.commodity_item, null);
        return new CommodityViewHolder(view);
    }

}
