/*
 * Lists red bag entries inside a host popup. Each row shows a balance and a usage line, and its
 * button hands the chosen entry to RedBagClickListener, which uses host and type to decide which
 * popup receives it. Row views are recycled through a RedBagHolder stored in the view's tag.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.shop.R;
import com.example.abdc.bean.RedDetailedBean;

import java.util.List;

public class RedBagAdapter extends BaseAdapter {
    /**
     * host is typed as Object, so its real class must agree with type ("1001" for BuyPopup, "1002"
     * for BuyPopupWindow) or the listener's cast throws.
     */
    Object host;
    String type;
    private Context context;
    private List<RedDetailedBean> redBags;//红包List

    public RedBagAdapter(Context context, List<RedDetailedBean> redBags, Object host, String type) {
        this.context = context;
        this.redBags = redBags;
        this.host = host;
        this.type = type;
    }

    @Override
    public int getCount() {
        return redBags.size();
    }

    @Override
    public Object getItem(int position) {
        return redBags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedBagHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.red_bag_item, null);
            viewHolder = new RedBagHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RedBagHolder) convertView.getTag();
        }

        RedDetailedBean redBag = redBags.get(position);
        viewHolder.money.setText(redBag.getRedBalance());

        // Only red types "1001" and "1002" set desc. Any other type leaves the text a recycled row
        // last showed, and a null type throws. Type "1002" with fullNumber 50 reads 满50元使用.
        switch (redBag.getRedType()) {
            case "1001":
                viewHolder.desc.setText("直接使用");
                break;

            case "1002":
                viewHolder.desc.setText("满" + redBag.getFullNumber() + "元使用");
                break;

        }

        viewHolder.button.setOnClickListener(new RedBagClickListener(this,redBag));

        return convertView;
    }

}
