/*
 * Shows a list of strings in a RecyclerView. Each row is a plain TextView created in code, with no
 * layout file, and wrapped in a TextViewHolder.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.abdc.ui.holder.TextViewHolder;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference only. A notify call is needed before the rows change.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.textView.setText(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new unstyled TextView is made each time a holder is needed. Binding only sets its
        // text, so the row's look is the TextView default.
        TextView textView = new TextView(context);
        return new TextViewHolder(textView);
    }
}
