/*
 * Pages three fragments titled in progress, revealed and lucky record, which are built once in the
 * constructor and returned by position. Each fragment gets the same flag, state "1001" and the
 * user id read from shared preferences at construction, so a later change to that id is seen only
 * by a new adapter. getItemId returns the position, so each page is identified by its index.
 */
package com.example.abdc.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.abdc.ui.fragment.ClassItemFragment;
import com.example.abdc.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class LotteryTabAdapter extends FragmentPagerAdapter {
    private String[] titles = {"进行中", "已揭晓", "幸运记录"};
    private Activity activity;
    /**
     * getCount uses titles.length, so this list and titles must stay the same size.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public LotteryTabAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
        //进行中界面
        fragments.add(new ClassItemFragment(titles[0], activity, true, "1001", ((String) SpUtils.getValue(activity, "id", ""))));
        //已揭晓界面
        fragments.add(new ClassItemFragment(titles[1], activity, true, "1001", ((String) SpUtils.getValue(activity, "id", ""))));
        //幸运记录界面
        fragments.add(new ClassItemFragment(titles[2], activity, true, "1001", ((String) SpUtils.getValue(activity, "id", ""))));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
