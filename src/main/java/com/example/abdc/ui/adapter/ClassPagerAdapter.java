/*
 * Supplies a ViewPager with one ClassItemFragment for each fixed category key. The page count
 * equals the length of the key array, and page i gets key i. Because FragmentStatePagerAdapter may
 * destroy off-screen fragments, getItem can be called again for a page, and each call builds a new
 * fragment.
 */
package com.example.abdc.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.abdc.ui.fragment.ClassItemFragment;

/**
 * 分类展示界面的viewPager的适配器
 */

public class ClassPagerAdapter extends FragmentStatePagerAdapter {

    private Activity activity;

    private String[] categories = new String[]{"shoujipingban", "diannaobangong", "shumayingyin", "jiayongdianqi", "chihuotiandi", "riyongbaihuo", "chaoliunvshen", "chongzhika", "qita"};

    public ClassPagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Every page gets the same trailing arguments: false, "1002" and "".
        return new ClassItemFragment(categories[i], activity,false,"1002","");
    }

    @Override
    public int getCount() {
        return categories.length;
    }
}
