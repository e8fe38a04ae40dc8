/*
 * Lists commodities in a RecyclerView, with an optional load-more footer row after the last item.
 * footerCount (0 or 1) is added to the item count, and it turns the position equal to
 * commodities.size() into view type 1. That row is inflated from class_type_item2 and left
 * unbound. All other rows are type 0: they show name, counts, a progress bar and an image, and
 * taps open product details or a buy popup. showFooter and hideFooter redraw the list, while
 * setCommodities only swaps the data, so a refresh must be triggered separately.
 */
package com.example.abdc.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.holder.TypeViewHolder;

import java.util.List;

/**
 * 所有商品的适配器
 */

public class CommodityAdapter3 extends RecyclerView.Adapter {
    private List<CommodityBean> commodities;
    /**
     * Package-private, as is fragment, so the click listener classes can reach them.
     */
    Activity activity;
    Fragment fragment;
    private RecyclerView recyclerView;
    /**
     * Either 0 or 1: the number of footer rows appended after the commodities.
     */
    private int footerCount = 0;

    public CommodityAdapter3(Activity activity, List<CommodityBean> commodities, Fragment fragment, RecyclerView recyclerView) {
        this.activity = activity;
        this.commodities = commodities;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    public void showFooter() {
        footerCount = 1;
        notifyDataSetChanged();
    }

    public void setCommodities(List<CommodityBean> commodities) {
        this.commodities = commodities;
    }

    public void hideFooter() {
        footerCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return commodities.size() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 commodities and the footer shown, position 10 is type 1 and
        // positions 0 to 9 keep the default type 0. Without the footer, every position is type 0.
        return footerCount == 0 ? super.getItemViewType(position) : position == commodities.size() ? 1 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // 上拉加载的条目不需要绑定数据
        if (footerCount == 0 || i != commodities.size()) {
            TypeViewHolder viewHolder = (TypeViewHolder) holder;
            // Indexing cannot run past the list, because the only out-of-range position, the
            // footer at commodities.size(), is filtered out above.
            CommodityBean commodity = commodities.get(i);
            viewHolder.titleText.setText(commodity.getName());
            viewHolder.allCountText.setText(commodity.getParticipateCount());
            viewHolder.afterCountText.setText(commodity.getParticipateNot());
            // A null or non-numeric count throws NumberFormatException. The max must be set before
            // the progress, so the progress is not capped by an older max.
            viewHolder.progressBar.setMax(Integer.parseInt(commodity.getParticipateCount()));
            viewHolder.progressBar.setProgress(Integer.parseInt(commodity.getParticipate()));
            Glide.with(activity).load(commodity.getComImg()).placeholder(R.drawable.placeholder_s).error(R.drawable.placeholder_s).into(viewHolder.iconImage);
            // 点击item进入商品详情页
            viewHolder.itemView.setOnClickListener(new CommodityItemClickListener3(this, commodity));
            // 弹出立即参与窗口
            viewHolder.joinText.setOnClickListener(new CommodityParticipateClickListener2(this, commodity));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                // Commodity rows are inflated without a parent, so XML layout params on their root
                // are ignored. The footer is inflated against the RecyclerView without attaching,
                // so its params apply.
                view = View.inflate(activity, R.layout.class_type_item, null);
                break;
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.class_type_item2, recyclerView, false);
                break;
        }
        return new TypeViewHolder(view, viewType);
    }


}
