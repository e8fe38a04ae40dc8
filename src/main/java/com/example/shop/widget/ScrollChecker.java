/*
 * Tells whether the view supplied by a ScrollableView is scrolled to its top, and flings it by a
 * velocity. The scrollable has to be set through setScrollable first, or isAtTop reports true and
 * fling does nothing. Each supported view type is matched with instanceof and passed to a static
 * helper or its own fling method.
 */
package com.example.shop.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollChecker
{
    /**
     * Queried on every call, so the supplied view may change between calls.
     */
    private ScrollableView scrollable;

    /**
     * A non-linear layout manager always counts as not at top; GridLayoutManager passes, since it
     * extends LinearLayoutManager.
     */
    private static boolean isRecyclerViewAtTop(final RecyclerView recyclerView) {
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                final int firstPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                final View child = recyclerView.getChildAt(0);
                // An empty list counts as at top; otherwise the first item must be position 0 with
                // its top edge at 0.
                if (child == null || (firstPosition == 0 && child.getTop() == 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same rule as the RecyclerView check, so a ListView whose first row is partly scrolled off is
     * not at top.
     */
    private static boolean isAdapterViewAtTop(final AdapterView adapterView) {
        boolean atTop = false;
        if (adapterView != null) {
            final int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            final View child = adapterView.getChildAt(0);
            if (child == null || (firstVisiblePosition == 0 && child.getTop() == 0)) {
                atTop = true;
            }
        }
        return atTop;
    }

    private static boolean isScrollViewAtTop(final ScrollView scrollView) {
        // Any scroll offset of 0 or less counts as at top.
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    private static boolean isWebViewAtTop(final WebView webView) {
        return webView != null && webView.getScrollY() <= 0;
    }

    private View getScrollableView() {
        if (this.scrollable == null) {
            return null;
        }
        return this.scrollable.getScrollableView();
    }

    /**
     * Velocity is used on every path; distance and duration matter only on the pre-Lollipop
     * AbsListView path, where smoothScrollBy stands in for fling. Views of any other type are left
     * untouched.
     */
    @SuppressLint({"NewApi"})
    public void fling(final int velocity, final int distance, final int duration) {
        final View scrollableView = this.getScrollableView();
        if (scrollableView instanceof AbsListView) {
            final AbsListView absListView = (AbsListView)scrollableView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocity);
            }
            else {
                absListView.smoothScrollBy(distance, duration);
            }
        }
        else if (scrollableView instanceof ScrollView) {
            ((ScrollView)scrollableView).fling(velocity);
        }
        else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView)scrollableView).fling(0, velocity);
        }
        else if (scrollableView instanceof WebView) {
            ((WebView)scrollableView).flingScroll(0, velocity);
        }
    }

    public void setScrollable(final ScrollableView scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * A missing view counts as at top. AdapterView is matched before the other types, so ListView
     * and GridView go to the adapter check, and a view of any other type throws.
     */
    public boolean isAtTop() {
        View view = this.getScrollableView();
        boolean atTop;
        if (view == null) {
            atTop = true;
        }
        else if (view instanceof AdapterView) {
            atTop = isAdapterViewAtTop((AdapterView)view);
        }
        else if (view instanceof ScrollView) {
            atTop = isScrollViewAtTop((ScrollView)view);
        }
        else if (view instanceof RecyclerView) {
            atTop = isRecyclerViewAtTop((RecyclerView)view);
        }
        else {
            if (!(view instanceof WebView)) {
                throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
            }
            atTop = isWebViewAtTop((WebView)view);
        }
        return atTop;
    }
}
