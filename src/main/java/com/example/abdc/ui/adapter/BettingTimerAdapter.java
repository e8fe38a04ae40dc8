/*
 * Backs a ListView of participation records. Each row shows a participant's avatar, nickname, IP,
 * reformatted time and count, and wires the avatar and the whole row to separate click listeners.
 * Inflated rows are reused through a BettingTimerHolder kept in the view's tag.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.BettingTimerBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BettingTimerAdapter extends BaseAdapter {

	Context context;
	private List<BettingTimerBean> bettingItems;

	public BettingTimerAdapter(Context context,List<BettingTimerBean> bettingItems) {
		this.context = context;
		this.bettingItems = bettingItems;
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setBettingItems(List<BettingTimerBean> bettingItems) {
		this.bettingItems = bettingItems;
	}

	@Override
	public int getCount() {
		return bettingItems.size();
	}

	@Override
	public Object getItem(int position) {
		return bettingItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BettingTimerHolder holder;
		if (convertView == null) {

			convertView = View.inflate(context, R.layout.bettingtimer_item,
					null);
			holder = new BettingTimerHolder(convertView);
			convertView.setTag(holder);
		} else {

			holder = (BettingTimerHolder) convertView.getTag();
		}

		BettingTimerBean betting = bettingItems.get(position);
		holder.username.setText(betting.getNickname());
		holder.ip.setText(betting.getIp());
		// The stored time is parsed with an English month-name pattern and shown again as
		// year-month-day with 24-hour time. If parsing fails, the time view keeps whatever text a
		// recycled row last showed.
		SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy h:m:s aa", Locale.ENGLISH);
		try {
			Date d = format.parse(betting.getBettingTime());
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			holder.time.setText(format2.format(d));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.count.setText(betting.getBettingTrips());
		// Glide shows atavar_2 when the head image fails to load.
		Glide.with(context).load(betting.getHead()).error(R.drawable.atavar_2).into(holder.userIcon);


		// New listeners are built on every bind, so each one holds the bean of the row just bound
		// rather than that of a recycled row.
		holder.userIcon.setOnClickListener(new BettingTimerAvatarClickListener(this,betting));
		convertView.setOnClickListener(new BettingTimerItemClickListener(this,betting));

		return convertView;
	}

}
