/*
 * A callback that reports a scroll position as x and y.
 */
package com.example.shop.widget;

public interface ScrollListener {

    public void onScroll(int x, int y);

}
