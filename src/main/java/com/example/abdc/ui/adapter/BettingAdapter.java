/*
 * Binds a user's participation records to a RecyclerView in one of three layouts, picked by mode
 * at construction. Codes 1001 and 1002 use the publish row (MinePublishViewHolder), and 1003 uses
 * the progress row (MineTypeViewHolder). A second code, status, also fixed at construction,
 * switches each layout between two looks. Under status 1001 the button text follows the record's
 * lucky flag, state and exchange codes; under 1002 it offers to join. Click handling is delegated
 * to small listener classes that receive this adapter and the bean. onCreateViewHolder and
 * onBindViewHolder must agree on mode, because binding casts the holder without checking.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.BettingBean;
import com.example.abdc.ui.holder.MinePublishViewHolder;
import com.example.abdc.ui.holder.MineTypeViewHolder;
import com.example.abdc.util.SpUtils;

import java.util.List;

public class BettingAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so the listener classes in this package can start activities from it.
     */
    Context context;
    private String mode;
    private String userId;
    private List<BettingBean> bettings;
    private String status;

    public BettingAdapter(Context context, List<BettingBean> bettings, String mode, String state) {
        this.context = context;
        this.bettings = bettings;
        this.mode = mode;
        this.status = state;
        this.userId = (String) SpUtils.getValue(context, "id", "");
    }

    /**
     * Replaces the list reference only. The caller needs a notify call afterwards for rows to
     * refresh.
     */
    public void setBettings(List<BettingBean> bettings) {
        this.bettings = bettings;
    }


    @Override
    public int getItemCount() {
        return bettings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BettingBean bean = bettings.get(position);
        String state = bean.getState();
        String exchange = bean.getExchange();
        // A null mode throws NullPointerException in this String switch. An unknown mode binds
        // nothing.
        switch (mode) {
            case "1001":
                MinePublishViewHolder publishViewHolder = (MinePublishViewHolder) holder;
                publishViewHolder.titleText.setText(bean.getName());
                // With 12 periods and 30 trips this shows "12号" and "30人". The 1002 branch shows
                // "30人次" instead.
                publishViewHolder.betPeriodsText.setText(bean.getBetPeriods() + "号");
                publishViewHolder.peopleCountText.setText(bean.getBettingTrips() + "人");
                publishViewHolder.winPlayerLabel.setText(bean.getUser());
                // The placeholder_s drawable shows while the image loads and stays if the load
                // fails.
                Glide.with(context).load(bean.getComImg()).placeholder(R.drawable.placeholder_s).error(R.drawable.placeholder_s).into(publishViewHolder.iconImage);
                // The status string is mapped to an int first. Any code other than 1001 or 1002
                // keeps -1 and skips both branches below.
                int status1 = -1;
                switch (this.status) {
                    case "1001":
                        status1 = 0;
                        break;
                    case "1002":
                        status1 = 1;
                        break;
                }
                switch (status1) {
                    case 0:
                        // Only records with lucky flag 1001 get exchange text and
                        // OrderClickListener2. State 1001 asks the user to pick an exchange
                        // method. State 1002 uses the exchange code (1001 to 1004) to pick one of
                        // four labels. Any other state or exchange code leaves the text as it was.
                        if ("1001".equals(bean.getLuckyFlag())) {
                            if ("1001".equals(state)) {
                                publishViewHolder.productConvertText.setText("请选择兑换方式 >");
                            } else if ("1002".equals(state)) {
                                if ("1001".equals(exchange)) {
                                    publishViewHolder.productConvertText.setText("已兑换欢乐豆 >");
                                } else if ("1002".equals(exchange)) {
                                    publishViewHolder.productConvertText.setText("已兑换商品 >");
                                } else if ("1003".equals(exchange)) {
                                    publishViewHolder.productConvertText.setText("已担保回收 >");
                                } else if ("1004".equals(exchange)) {
                                    publishViewHolder.productConvertText.setText("已充值 >");
                                }
                            }
                            // The background is reset to white because the other branch sets a
                            // drawable background, and rows are recycled between records.
                            publishViewHolder.productConvertText.setBackgroundColor(Color.WHITE);
                            publishViewHolder.productConvertText.setOnClickListener(new OrderClickListener2(this, bean));
                            publishViewHolder.joinDataImage.setVisibility(View.VISIBLE);
                        } else {
                            // The image is hidden for records without the lucky flag and shown in
                            // the branch above, so each bind sets its visibility explicitly.
                            publishViewHolder.joinDataImage.setVisibility(View.INVISIBLE);
                            publishViewHolder.productConvertText.setText("再次参与");
                            publishViewHolder.productConvertText.setBackgroundResource(R.drawable.item_info_buy_kinds_btn_active_bg);
                            publishViewHolder.productConvertText.setOnClickListener(new ProductIdClickListener(this, bean));
                        }
                        break;
                    case 1:
                        publishViewHolder.productConvertText.setText("立即参与 >");
                        publishViewHolder.publishJoinCountText.setText("本期参与:");
                        publishViewHolder.productConvertText.setOnClickListener(new ProductDetailsClickListener(this, bean));
                        break;
                }
                // In mode 1001 the whole row opens ProductDetailsPeriodListener whatever the
                // status, while the button keeps its own listener.
                publishViewHolder.itemView.setOnClickListener(new ProductDetailsPeriodListener(this, bean));
                break;
            case "1002":
                // Mode 1002 mirrors mode 1001 but does not check the lucky flag. Under status 1001
                // the click goes on the whole row rather than the button.
                MinePublishViewHolder publishViewHolder2 = (MinePublishViewHolder) holder;
                publishViewHolder2.titleText.setText(bean.getName());
                publishViewHolder2.betPeriodsText.setText(bean.getBetPeriods() + "号");
                publishViewHolder2.peopleCountText.setText(bean.getBettingTrips() + "人次");
                publishViewHolder2.winPlayerLabel.setText(bean.getUser());
                Glide.with(context).load(bean.getComImg()).placeholder(R.drawable.placeholder_s).error(R.drawable.placeholder_s).into(publishViewHolder2.iconImage);
                int status2 = -1;
                switch (this.status) {
                    case "1001":
                        status2 = 0;
                        break;
                    case "1002":
                        status2 = 1;
                        break;
                }
                switch (status2) {
                    case 0:
                        // Unlike mode 1001, this branch also sets the join-count label, so both
                        // status branches here overwrite it.
                        publishViewHolder2.publishJoinCountText.setText("我已参与:");
                        if ("1001".equals(state)) {
                            publishViewHolder2.productConvertText.setText("请选择兑换方式 >");
                        } else if ("1002".equals(state)) {
                            if ("1001".equals(exchange)) {
                                publishViewHolder2.productConvertText.setText("已兑换欢乐豆 >");
                            } else if ("1002".equals(exchange)) {
                                publishViewHolder2.productConvertText.setText("已兑换商品 >");
                            } else if ("1003".equals(exchange)) {
                                publishViewHolder2.productConvertText.setText("已担保回收 >");
                            } else if ("1004".equals(exchange)) {
                                publishViewHolder2.productConvertText.setText("已充值 >");
                            }
                        }
                        publishViewHolder2.itemView.setOnClickListener(new OrderClickListener(this, bean));
                        break;
                    case 1:
                        publishViewHolder2.productConvertText.setText("立即参与 >");
                        publishViewHolder2.publishJoinCountText.setText("本期参与:");
                        // The row and the button get different listeners here:
                        // ProductDetailsPeriodCopyListener for the row and
                        // ProductDetailsNoPeriodListener for the button.
                        publishViewHolder2.itemView.setOnClickListener(new ProductDetailsPeriodCopyListener(this, bean));
                        publishViewHolder2.productConvertText.setOnClickListener(new ProductDetailsNoPeriodListener(this, bean));
                        break;
                }
                break;
            case "1003":
                // Mode 1003 shows progress toward the total participation count instead of
                // exchange status.
                MineTypeViewHolder typeViewHolder = (MineTypeViewHolder) holder;
                typeViewHolder.titleText.setText(bean.getName());
                typeViewHolder.betPeriodsText.setText(bean.getBetPeriods() + "号");
                typeViewHolder.participateText.setText(bean.getBettingTrips() + "人次");
                // Integer.parseInt throws NumberFormatException on a null or non-numeric count,
                // which aborts the bind. For example, a total of "100" and a participated count of
                // "40" fill 40 percent of the bar.
                typeViewHolder.progressBar.setMax(Integer.parseInt(bean.getParticipateCount()));
                typeViewHolder.progressBar.setProgress(Integer.parseInt(bean.getParticipate()));
                typeViewHolder.allCountText.setText(bean.getParticipateCount());
                typeViewHolder.afterCountText.setText(bean.getParticipateNot());
                Glide.with(context).load(bean.getComImg()).placeholder(R.drawable.placeholder_s).error(R.drawable.placeholder_s).into(typeViewHolder.iconImage);
                int status3 = -1;
                switch (this.status) {
                    case "1001":
                        status3 = 0;
                        break;
                    case "1002":
                        status3 = 1;
                        break;
                }
                switch (status3) {
                    case 0:
                        // A positive remaining count keeps the buy option. For example, a
                        // remaining count of "5" shows "继续购买" and "0" shows "即将开奖". The same rule
                        // applies in the status 1002 branch, with different button text.
                        if (Integer.parseInt(bean.getParticipateNot()) > 0) {
                            typeViewHolder.joinText.setText("继续购买");
                        } else {
                            typeViewHolder.joinText.setText("即将开奖");
                        }
                        // The listener goes on joinDataText while the label is written to
                        // joinText. The status 1002 branch swaps in JoinDetailAltListener.
                        typeViewHolder.joinDataText.setOnClickListener(new JoinDetailListener(this, bean));
                        break;
                    case 1:
                        typeViewHolder.participateLabel.setText("本期参与:");
                        if (Integer.parseInt(bean.getParticipateNot()) > 0) {
                            typeViewHolder.joinText.setText("立即参与");
                        } else {
                            typeViewHolder.joinText.setText("即将开奖");
                        }
                        typeViewHolder.joinDataText.setOnClickListener(new JoinDetailAltListener(this, bean));
                        break;
                }
                // In mode 1003 the whole row always opens ProductDetailsClickListener2, whatever
                // the status.
                typeViewHolder.itemView.setOnClickListener(new ProductDetailsClickListener2(this, bean));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when mode matches none of the three codes.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (mode) {
            case "1001":
            case "1002":
                // Both publish modes share one layout and holder type. onBindViewHolder tells them
                // apart by mode.
                view = View.inflate(context, R.layout.mine_type_publish_item, null);
                holder = new MinePublishViewHolder(view);
                break;
            case "1003":
                view = View.inflate(context, R.layout.mine_type_all_item, null);
                holder = new MineTypeViewHolder(view);
                break;
        }
        return holder;
    }
}
