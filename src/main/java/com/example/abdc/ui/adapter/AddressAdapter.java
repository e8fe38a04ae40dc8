/*
 * Binds address beans to ListView rows and tracks which row is the default, marked by state
 * "1002", in selectedIndex. Each getView attaches click listeners for selecting, editing, deleting
 * and setting the default row. Each listener gets this adapter so it can reach the adapter's
 * fields. selectedIndex is rescanned in the constructor and in setAddresses, and updated again as
 * rows are drawn.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.example.shop.R;
import com.example.abdc.bean.AddressinforBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    /**
     * -1 means no default row; when several entries have state "1002", each scan keeps the last
     * one it finds.
     */
    int selectedIndex = -1;
    Context context;
    List<AddressinforBean> addresses;
    String state;
    private ListView listView;

    public AddressAdapter(Context context, List<AddressinforBean> addresses, String state, ListView listView) {
        this.context = context;
        this.addresses = addresses;
        this.state = state;
        this.listView = listView;
        for (int i = 0; i < addresses.size(); i++) {
            if ("1002".equals(addresses.get(i).getState())) {
                selectedIndex = i;
            }
        }
    }

    /**
     * selectedIndex is not reset first, so a list with no "1002" entry keeps the index the
     * adapter holds (-1 once the default row has been deleted).
     * Callers must notify the adapter.
     */
    public void setAddresses(List<AddressinforBean> addresses) {
        this.addresses = addresses;
        for (int i = 0; i < addresses.size(); i++) {
            if ("1002".equals(addresses.get(i).getState())) {
                selectedIndex = i;
            }
        }
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // Recycled rows reuse the holder stored in the view tag, so every text, icon and listener
        // is set again below; otherwise a row could show an earlier row's data.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.address_item, null);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        AddressinforBean bean = addresses.get(position);
        holder.nameText.setText(bean.getConsignee());
        holder.numberText.setText(bean.getConsigneeMobile());
        holder.addressText.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getArea());
        holder.pathText.setText(bean.getDetailedAddress());
        if ("1002".equals(bean.getState())) {
            // Drawing a default row also records its position, so selectedIndex follows whichever
            // such row was drawn last.
            selectedIndex = position;
            holder.chooseIcon.setImageResource(R.drawable.loginchoose2);
        } else {
            holder.chooseIcon.setImageResource(R.drawable.loginchoose1);
        }
        // Fresh listeners are made on every bind. The delete and default listeners capture the
        // position at bind time, and all four capture the bean.
        holder.itemView.setOnClickListener(new AddressSelectClickListener(this, bean));
        holder.editText.setOnClickListener(new AddressEditClickListener(this, bean));
        holder.deleteText.setOnClickListener(new AddressDeleteClickListener(this, bean, position));
        holder.addressLayout.setOnClickListener(new AddressDefaultClickListener(this, position));
        return convertView;
    }
}
