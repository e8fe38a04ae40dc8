/*
 * Fills a RecyclerView with bean balance entries. Each row gets a type label chosen by the entry's
 * state code, a signed amount chosen by its flag code, and a time formatted by DateUtils. Rows are
 * BeanViewHolder instances inflated from bean_detail_item, and the adapter reads whatever list it
 * currently holds by reference.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.shop.R;
import com.example.abdc.bean.BeansDetailedBean;
import com.example.abdc.ui.holder.BeanViewHolder;
import com.example.abdc.util.DateUtils;

import java.util.List;

public class BeansDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BeansDetailedBean> beans;

    public BeansDetailAdapter(Context context, List<BeansDetailedBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only swaps the list reference. The caller must still call notifyDataSetChanged for the
     * RecyclerView to redraw with the new entries.
     */
    public void setBeans(List<BeansDetailedBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeansDetailedBean bean = beans.get(position);
        BeanViewHolder beanViewHolder = (BeanViewHolder) holder;
        // This is a switch on a String, so a null state throws NullPointerException. Codes other
        // than 1001, 1002 and 1003 set no label.
        switch (bean.getState()) {
            case "1001":
                beanViewHolder.typeText.setText("充值");
                break;
            case "1002":
                beanViewHolder.typeText.setText("参与");
                break;
            case "1003":
                beanViewHolder.typeText.setText("商品兑换");
                break;
        }
        // The flag code is first mapped to an index. For example, flag 1002 with number 50 gives
        // index 1 and shows "- 50". Any other flag keeps -1, and neither count branch runs.
        int flagIndex = -1;
        switch (bean.getFlag()) {
            case "1001":
                flagIndex = 0;
                break;
            case "1002":
                flagIndex = 1;
                break;
        }
        switch (flagIndex) {
            case 0:
                beanViewHolder.countText.setText("+ " + bean.getNumber());
                break;
            case 1:
                beanViewHolder.countText.setText("- " + bean.getNumber());
                break;
        }
        beanViewHolder.timeText.setText(DateUtils.formatTime(bean.getAddTime()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_params declared on the item root in XML are
        // not applied.
        View v = View.inflate(context, R.layout.bean_detail_item, null);
        return new BeanViewHolder(v);
    }
}
