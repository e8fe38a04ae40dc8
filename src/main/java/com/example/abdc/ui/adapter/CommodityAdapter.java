/*
 * Binds product beans to RecyclerView rows. Each row shows the participant counts as text and as a
 * progress bar, the title, a badge chosen by region and lottery speed, and an image loaded by
 * Glide with a placeholder. Tapping a row opens the product details screen, and the join button
 * opens a buy popup. Both go through listeners that read this adapter's activity and fragment
 * fields. updateCommodities swaps the list and sets the fragment, and callers must notify the
 * adapter afterwards.
 */
package com.example.abdc.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.holder.CommodityViewHolder;

import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Null until updateCommodities is called; the buy popup receives it as it stands.
     */
    Fragment fragment;
    private List<CommodityBean> commodities;

    public CommodityAdapter(Activity activity, List<CommodityBean> commodities) {
        this.activity = activity;
        this.commodities = commodities;
    }

    public void updateCommodities(List<CommodityBean> commodities, Fragment fragment) {
        this.commodities = commodities;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityBean bean = commodities.get(position);
        CommodityViewHolder commodityViewHolder = ((CommodityViewHolder) holder);
        //设置一下参与人数
        commodityViewHolder.participateText.setText(bean.getParticipateCount());
        //设置还需几人合买
        commodityViewHolder.participateNotText.setText(bean.getParticipateNot());
        //设置标题
        commodityViewHolder.titleText.setText(bean.getName());

        //参与人数和百分比
        commodityViewHolder.progressBar.setMax(Integer.parseInt(bean.getParticipateCount()));
        // Both counts must be decimal integer strings, or parseInt throws NumberFormatException;
        // for example, participateCount "50" and participate "20" fill the bar to 40 percent.
        commodityViewHolder.progressBar.setProgress(Integer.parseInt(bean.getParticipate()));
        //按区域和开奖速度显示标志图标
        String typeRegion = bean.getTypeRegion();
        // Hidden first because a recycled holder may still show a badge from an earlier row; only
        // the matched cases below make it visible again.
        commodityViewHolder.imgIcon.setVisibility(View.GONE);
        // A null typeRegion throws here, since a switch on a String dereferences it; regions other
        // than "1", "10" and "100" show no badge.
        switch (typeRegion) {
            case "1":
                // A null speed shows no badge, in each region.
                if (bean.getLotterySpeed() != null) {
                    switch (bean.getLotterySpeed()) {
                        // In region "1", speed "1001" shows no badge and only "1002" does.
                        case "1001":
                            break;
                        case "1002":
                            commodityViewHolder.imgIcon.setImageResource(R.drawable.secondj);
                            commodityViewHolder.imgIcon.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            case "10":
                // A null speed is mapped to the empty string so the switch does not throw; the
                // empty string matches no case, so no badge is shown.
                switch (bean.getLotterySpeed() == null ? "" : bean.getLotterySpeed()) {
                    case "1001":
                        commodityViewHolder.imgIcon.setImageResource(R.drawable.tenj);
                        commodityViewHolder.imgIcon.setVisibility(View.VISIBLE);
                        break;
                    case "1002":
                        commodityViewHolder.imgIcon.setImageResource(R.drawable.teny);
                        commodityViewHolder.imgIcon.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "100":
                switch (bean.getLotterySpeed() == null ? "" : bean.getLotterySpeed()) {
                    // Region "100" has a badge only for speed "1001".
                    case "1001":
                        commodityViewHolder.imgIcon.setImageResource(R.drawable.hundredj);
                        commodityViewHolder.imgIcon.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
        //设置商品图片
        Glide.with(activity).load(bean.getComImg())
                .placeholder(R.drawable.placeholder_s)
                .error(R.drawable.placeholder_s)
                .into(commodityViewHolder.iconImage);
        //点击监听
        commodityViewHolder.itemView.setOnClickListener(new CommodityItemClickListener(this, bean));
        //弹出购买窗口
        commodityViewHolder.joinText.setOnClickListener(new CommodityActionListener(this, bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.commodity_item, null);
        return new CommodityViewHolder(view);
    }
}
