/*
 * Supplies the view that ScrollChecker inspects and flings.
 */
package com.example.shop.widget;

import android.view.View;

public interface ScrollableView {

    public View getScrollableView();
}
