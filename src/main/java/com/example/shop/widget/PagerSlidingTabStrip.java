/*
 * Builds one weighted TextView tab per page of the bound ViewPager's adapter inside a horizontal
 * LinearLayout, and draws an underline below the tab at currentPosition. setViewPager must come
 * first: it installs a TabPageChangeListener and builds the tabs, and notifyDataSetChanged reads
 * pager. onDraw reads the package fields currentPosition and currentPositionOffset, and updateTabs
 * reads selectedPosition. Code in this package can set these fields. That includes the page
 * listener and the TabClickListener on each tab, both given this strip. scrollToChild is
 * package-visible too.
 */
package com.example.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 绑定的标签栏：每页一个标签，点击标签翻页，下划线随翻页移动，选中的标签文字变红。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFEF2920;
    private static final int COLOR_NORMAL = 0xFF666666;

    LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    private final TabPageChangeListener pageListener = new TabPageChangeListener(this);

    public int currentPosition = 0;
    public int selectedPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page, used to slide the
     * underline.
     */
    float currentPositionOffset = 0f;

    private int tabCount;
    private int lastScrollX = 0;
    private final int indicatorHeight;
    private final int scrollOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width, so the equally weighted tabs
        // split it when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px with rounding: at density 3 the underline is 6 px and the scroll offset 156 px.
        indicatorHeight = (int) (2 * density + 0.5f);
        scrollOffset = (int) (52 * density + 0.5f);
        indicatorPaint.setColor(COLOR_SELECTED);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The pager holds one such listener, so this replaces whatever was set on it before.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            // A null page title becomes an empty tab rather than failing.
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Both positions start at the pager's current item so the first draw and colouring match
        // it.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabs();
    }

    private void addTab(int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(14);
        tab.setFocusable(true);
        tab.setOnClickListener(new TabClickListener(this, position));
        // Width 0 with weight 1 gives every tab the same share of the container.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * 按 selectedPosition 刷新标签文字颜色
     */
    public void updateTabs() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            // Children that are not TextViews are skipped.
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == selectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    void scrollToChild(int position, int offset) {
        // With no tabs there is no child to measure against.
        if (tabCount == 0) {
            return;
        }
        // Example at density 2 (offset 104 px): a tab whose left is 300 with offset 0 scrolls to
        // 196, leaving it 104 px in from the edge; position 0 with offset 0 scrolls to its own
        // left instead.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // Remembering the last target skips repeated scrollTo calls while the value is unchanged.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout preview and an empty strip draw nothing beyond the default.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        // 下划线在当前标签下，翻页过程中向下一个标签插值
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Example: current tab 0..100, next tab 100..200, offset 0.25 gives an underline from 25
        // to 125; on the last tab there is no next one, so the line stays under it.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // The bar covers the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }
}
