/*
 * Gives the app's fragments one shared lifecycle. The view is built once through initView,
 * initListener and initData, then reused when the view is created again. lazyLoad holds loadData
 * back until both onActivityCreated and the first visible user hint have come. Later hint changes,
 * resume and pause become onUserVisible, onFirstHidden and onUserHidden calls for subclasses, and
 * loading indicators go to the host BaseActivity.
 */
package com.example.abdc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.BaseActivity;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity activity;
    protected View rootView;
    protected boolean isLoaded=false;
    protected boolean isFirstResume = true;
    protected boolean isFirstVisible = true;
    protected boolean isFirstHidden = true;
    /**
     * Holds the application context, not the activity; inflateLayout inflates with it.
     */
    protected Context context;
    protected String tag;

    protected abstract void initView(Bundle savedInstanceState);
    protected abstract void loadData();
    protected abstract void initData(Bundle savedInstanceState);
    protected abstract void initListener();

    /**
     * 子类重写
     */
    public void onUserVisible() {
    }
    public void onFirstHidden() {
    }
    public void onUserHidden() {
    }

    /**
     * Unchecked cast to whatever type the caller assigns; it works only after inflateLayout has
     * set rootView.
     */
    protected <VT extends View> VT findViewById(int resId) {
        return (VT) rootView.findViewById(resId);
    }
    protected void inflateLayout(int resource) {
        this.rootView = LayoutInflater.from(context).inflate(resource, null);
    }

    /**
     * The first call only sets isLoaded and the second runs loadData, so with onActivityCreated
     * first, data loads on the first visible hint. Every call after that runs loadData again.
     */
    public synchronized void lazyLoad() {
        if (isLoaded) {
            loadData();
        } else {
            isLoaded = true;
        }
    }

    protected void showLoading() {
        activity.showLoading();
    }

    protected void hideLoading() {
        // Only a visible fragment hides the host's loader; showLoading has no such check.
        if (isVisible()) {
            activity.hideLoading();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tag = this.getClass().getSimpleName();
        this.context = App.appContext;
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The init methods run once per instance; initView must fill rootView through
        // inflateLayout, or null is returned as the view.
        if (null == rootView) {
            initView(savedInstanceState);
            initListener();
            initData(savedInstanceState);
        }else{
            // A kept view may still sit in its old container, and a view can have only one parent,
            // so it is detached first.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; first display goes through the hint and lazyLoad instead.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoad();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstHidden();
            } else {
                onUserHidden();
            }
        }
    }
}
