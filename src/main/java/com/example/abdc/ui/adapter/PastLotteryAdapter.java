/*
 * Shows past draw records in a RecyclerView, one before_notes_item row per PastLotteryBean. Each
 * row shows the period, draw time, winner nickname and member id, trip count, lucky number and
 * avatar. Tapping the row opens product details for that period, and tapping the avatar opens the
 * winner's profile page. Both taps go through listener classes that receive this adapter and the
 * bean.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.PastLotteryBean;
import com.example.abdc.ui.holder.BeforeViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 前面的记录列表
 */

public class PastLotteryAdapter extends RecyclerView.Adapter {

    private List<PastLotteryBean> lotteries;
    /**
     * Package-private so both click listener classes can start activities from it.
     */
    Context context;
    private RecyclerView recyclerView;

    public PastLotteryAdapter(Context context, List<PastLotteryBean> lotteries, RecyclerView recyclerView) {
        this.context = context;
        this.lotteries = lotteries;
        this.recyclerView = recyclerView;
    }

    /**
     * Swaps the reference only. A notify call must follow for rows to refresh.
     */
    public void setLotteries(List<PastLotteryBean> lotteries) {
        this.lotteries = lotteries;
    }

    @Override
    public int getItemCount() {
        return lotteries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PastLotteryBean pastLottery = lotteries.get(i);
        BeforeViewHolder viewHolder = (BeforeViewHolder) holder;
        viewHolder.countText.setText(pastLottery.getBetPeriods());
        // The server time is read as English text with an abbreviated month, day, year and 12-hour
        // clock with AM/PM. Locale.ENGLISH keeps month names parseable on devices set to other
        // languages.
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy h:m:s aa", Locale.ENGLISH);
        try {
            Date d = format.parse(pastLottery.getLotteryTime());
            // The output is 24-hour year-month-day text in the device's default locale. Both
            // formats are built anew on each bind.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            viewHolder.timeText.setText(format1.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.luckerText.setText(pastLottery.getNickname());
        viewHolder.userIdText.setText(pastLottery.getMemberId());
        viewHolder.joinText.setText(pastLottery.getBettingTrips());
        viewHolder.luckyNumberText.setText(pastLottery.getLotteryNo());
        // There is no placeholder while loading. The atavar_2 drawable appears only when the
        // avatar fails to load.
        Glide.with(context).load(pastLottery.getHead()).error(R.drawable.atavar_2).into(viewHolder.iconImage);
        viewHolder.itemView.setOnClickListener(new PastLotteryItemClickListener(this,pastLottery));
        viewHolder.iconImage.setOnClickListener(new PastLotteryAvatarClickListener(this,pastLottery));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the RecyclerView without attaching, so the row's XML layout params are
        // kept.
        View view = LayoutInflater.from(context).inflate(R.layout.before_notes_item, recyclerView,false);
        return new BeforeViewHolder(view);
    }

}
