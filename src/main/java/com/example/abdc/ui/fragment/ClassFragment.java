/*
 * Shows a category screen: a toolbar with a visible search box and search icon above a ViewPager
 * filled by ClassPagerAdapter, and a RadioGroup of nine buttons that picks the page. BaseFragment
 * calls initView, then initListener, then initData, so every view is found before listeners and
 * the adapter touch it. Search input is handed to ClassSearchEditorListener and
 * ClassSearchClickListener, each given this fragment, and loadData does nothing.
 */
package com.example.abdc.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.ui.adapter.ClassPagerAdapter;

/**
 * 分类Fragment
 */
public class ClassFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    ImageView backImage;
    ImageView searchImage;
    TextView titleText;
    EditText searchEdit;
    ViewPager viewPager;
    /**
     * One button per pager page; switching uses their ids in onCheckedChanged, not these fields.
     */
    RadioButton sjpbRadio;
    RadioButton ddbgRadio;
    RadioButton smyyRadio;
    RadioButton jydqRadio;
    RadioButton chtdRadio;
    RadioButton rybhRadio;
    RadioButton clnyRadio;
    RadioButton czkRadio;
    RadioButton otherRadio;
    RadioGroup radioGroup;



    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills rootView, which every findViewById below reads from, so this must come first.
        inflateLayout(R.layout.fragment_class);
        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        searchEdit.setVisibility(View.VISIBLE);
        searchImage = (ImageView) findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.class_viewpager);
        sjpbRadio = (RadioButton) findViewById(R.id.class_sjpb);
        ddbgRadio = (RadioButton) findViewById(R.id.class_ddbg);
        smyyRadio = (RadioButton) findViewById(R.id.class_smyy);
        jydqRadio = (RadioButton) findViewById(R.id.class_jydq);
        chtdRadio = (RadioButton) findViewById(R.id.class_chtd);
        rybhRadio = (RadioButton) findViewById(R.id.class_rybh);
        clnyRadio = (RadioButton) findViewById(R.id.class_clny);
        czkRadio = (RadioButton) findViewById(R.id.class_czk);
        otherRadio = (RadioButton) findViewById(R.id.class_other);
        radioGroup = (RadioGroup) findViewById(R.id.class_radiogroup);
        // Editor actions in the search box go to ClassSearchEditorListener, which is set here
        // rather than in initListener.
        searchEdit.setOnEditorActionListener(new ClassSearchEditorListener(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter gets the activity's support FragmentManager, not this fragment's child
        // manager, plus the activity itself.
        ClassPagerAdapter adapter = new ClassPagerAdapter( getActivity().getSupportFragmentManager(),getActivity());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(this);
        searchImage.setOnClickListener(new ClassSearchClickListener(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to a fixed page index, 0 through 8 in button order; checking
        // class_czk, for example, shows page 7. Passing false switches without the scroll
        // animation, and an id with no case changes nothing.
        switch (checkedId) {
            case R.id.class_sjpb:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.class_ddbg:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.class_smyy:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.class_jydq:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.class_chtd:
                viewPager.setCurrentItem(4, false);
                break;
            case R.id.class_rybh:
                viewPager.setCurrentItem(5, false);
                break;
            case R.id.class_clny:
                viewPager.setCurrentItem(6, false);
                break;
            case R.id.class_czk:
                viewPager.setCurrentItem(7, false);
                break;
            case R.id.class_other:
                viewPager.setCurrentItem(8, false);
                break;
            default:
                break;
        }
    }
}
