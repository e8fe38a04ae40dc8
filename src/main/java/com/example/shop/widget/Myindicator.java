/*
 * Draws count dots in one row, sized from screen density, with the dot at index current opaque
 * white and the rest half-transparent white. init sets both values and asks for a new layout.
 * setCurrentPage only redraws, since the width depends on count alone.
 */
package com.example.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：一排圆点，当前页的点为实心白色，其余为半透明。
 */
public class Myindicator extends View {

    private int count;
    private int current;
    private final float radius;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Myindicator(Context context) {
        this(context, null);
    }

    public Myindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 4 dp and gap 8 dp; at density 2 these are 8 px and 16 px.
        radius = 4 * density;
        spacing = 8 * density;
    }

    /**
     * 设置圆点个数和当前页
     */
    public void init(int count, int current) {
        this.count = count;
        this.current = current;
        // requestLayout is needed because count changes the measured width.
        requestLayout();
        invalidate();
    }

    public void initIndicator(int count, int current) {
        init(count, current);
    }

    public void setCurrentPage(int page) {
        current = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with count 3: 3 × 16 + 2 × 16 = 80 px plus padding; count 0 gives
        // 0, the max keeping the gap term from going negative.
        int width = (int) (count * radius * 2 + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            // A current outside 0..count-1 leaves every dot half-transparent.
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            float cx = getPaddingLeft() + radius + i * (radius * 2 + spacing);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
