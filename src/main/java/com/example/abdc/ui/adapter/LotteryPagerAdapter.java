/*
 * Feeds a ViewPager three ClassItemFragment pages, one per title. All three are built eagerly in
 * the constructor with the same flag, the code "1002" and the given user id, and differ only in
 * title. Page count, titles and fragments are index-aligned, so a new title needs a fragment at
 * the same index.
 */
package com.example.abdc.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.abdc.ui.fragment.ClassItemFragment;

import java.util.ArrayList;
import java.util.List;

public class LotteryPagerAdapter extends FragmentPagerAdapter {

	private String[] titles = { "进行中", "已揭晓", "幸运记录" };

	private List<Fragment> fragments = new ArrayList<Fragment>();
	private Activity activity;
	private String userId;

	public LotteryPagerAdapter(FragmentManager fm, Activity activity, String userId) {
		super(fm);
		this.activity = activity;
		this.userId = userId;
		fragments.add(new ClassItemFragment(titles[0], activity, true, "1002",
				userId));
		fragments.add(new ClassItemFragment(titles[1], activity, true, "1002",
				userId));
		fragments.add(new ClassItemFragment(titles[2], activity, true, "1002",
				userId));
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public long getItemId(int position) {
		// FragmentPagerAdapter uses this id to tag fragments and calls getItem only when no
		// fragment with that tag is already in the manager.
		return position;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
