/*
 * Scrolls its own content up by the header's height before the list below gets touch scrolling.
 * onMeasure grows the layout by the header height and sets maxY. onInterceptTouchEvent decides
 * when to take over a gesture. onTouchEvent then moves by each finger step and starts a fling on
 * release. computeScroll runs the fling until the header is gone, then passes the rest to the
 * ScrollChecker from getHelper. scrollTo keeps every position within 0..maxY.
 */
package com.example.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 竖直布局：第一个子视图是头部，其余是标签栏和列表页。上滑时先把头部滑走，再让列表滚动；
 * 下拉时列表到顶后头部再滑回来。列表由 getHelper().setScrollable(...) 指定。
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollChecker helper = new ScrollChecker();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Header height in pixels, set by onMeasure; the scroll range is 0..maxY.
     */
    private int maxY;
    /**
     * downY anchors the slop test for a whole gesture, while lastY is the previous move's point
     * for step-wise scrolling.
     */
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * True when the current fling moves content upward, which decides how computeScroll ends it.
     */
    private boolean flingUp;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollChecker getHelper() {
        return helper;
    }

    /**
     * 高度多出头部的高度，头部滑走后标签栏和列表正好占满原来的高度。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // An UNSPECIFIED height lets the header take its full natural height rather than a
            // share of the parent's.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
            // Example: a 1000 px parent and a 300 px header give an exact 1300 px, so with 300 px
            // scrolled the remaining children fill the original 1000.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A touch stops any running fling so the finger takes control.
                scroller.forceFinished(true);
                obtainTracker(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                obtainTracker(ev);
                // Measured from the down point, so the slop test uses total travel rather than one
                // step.
                float dy = downY - ev.getY();
                if (Math.abs(dy) > touchSlop) {
                    // 上滑且头部还没滑走，或下拉、列表在顶部且头部没完全显示：由本布局滚动
                    if ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && helper.isAtTop())) {
                        dragging = true;
                        // Resetting lastY here keeps the first scroll step from jumping by the
                        // slop distance.
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleTracker();
                break;
        }
        // Once true, this layout takes the rest of the gesture away from the child that was
        // getting it, until UP or CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event, DOWN included, is added so the release velocity covers the whole gesture.
        obtainTracker(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                scroller.forceFinished(true);
                // Returning true for DOWN keeps this layout receiving the gesture when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger goes up, which scrolls the header away; the int cast
                // drops any fraction of a pixel on each event.
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollBy(0, dy);
                return true;
            case MotionEvent.ACTION_UP:
                // Pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minimumVelocity) {
                    // A negative Y velocity means the finger moved up; the fling takes the
                    // opposite sign because the scroll position grows as content moves up.
                    flingUp = velocityY < 0;
                    // Bounds are left open so computeScroll can see the position pass maxY and
                    // hand off; scrollTo still clamps what is shown.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    invalidate();
                }
                dragging = false;
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleTracker();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (flingUp && y >= maxY) {
                // 头部已滑走，剩下的速度交给列表
                scrollTo(0, maxY);
                int distance = scroller.getFinalY() - y;
                // This can be negative once the fling's duration has passed, hence the floor of
                // zero below.
                int duration = scroller.getDuration() - scroller.timePassed();
                helper.fling((int) scroller.getCurrVelocity(), distance, Math.max(duration, 0));
                scroller.forceFinished(true);
                return;
            }
            scrollTo(0, y);
            // A downward fling ends as soon as the header is fully shown.
            if (!flingUp && y <= 0) {
                scroller.forceFinished(true);
                return;
            }
            // Asks for another frame, which calls computeScroll again.
            postInvalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps every position, including those from scrollBy; with maxY 300, 450 becomes 300 and
        // -20 becomes 0.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    private void obtainTracker(MotionEvent ev) {
        // Obtained lazily from the pool and released by recycleTracker at the end of a gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Nulling it makes the next obtainTracker take a new tracker instead of reusing the
            // recycled one.
            velocityTracker = null;
        }
    }
}
