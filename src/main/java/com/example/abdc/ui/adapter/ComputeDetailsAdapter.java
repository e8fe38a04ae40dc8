/*
 * Backs an AdapterView with date and nickname pairs taken from a list, using the convertView
 * pattern. A new row inflated from compute_details_item gets a ComputeDetailsViewHolder stored as
 * its tag. A recycled row gets that holder back from the tag instead of looking up its views
 * again.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.shop.R;
import com.example.abdc.bean.Politicsbean;

import java.util.List;

public class ComputeDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<Politicsbean> items;

    public ComputeDetailsAdapter(Context context, List<Politicsbean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ComputeDetailsViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.compute_details_item, null);
            viewHolder = new ComputeDetailsViewHolder(view);
            // The tag must be set here, because the else branch relies on every reused row already
            // carrying its holder.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ComputeDetailsViewHolder) view.getTag();
        }
        viewHolder.dateText.setText(items.get(i).getDate());
        viewHolder.nicknameText.setText(items.get(i).getNickname());
        return view;
    }
}
