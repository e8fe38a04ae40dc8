/*
 * Builds a dialog from three parts by overriding BaseDialog's view factories: a centered title,
 * content from the subclass's createView, and a bottom row of two equal-width buttons. Both
 * buttons start hidden. A button appears only when setNegativeButton or setPositiveButton gives it
 * text and a handler. The setters work on views that the factories stored in fields.
 */
package com.example.shop.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题和"取消/确定"两个按钮的对话框，内容由子类的 createView 提供。
 * BaseDialog 在构造时就建好视图，所以 set 方法只更新已有的视图。
 */
public abstract class BaseDialog2 extends BaseDialog {

    /**
     * These fields are assigned by the factory calls made during the super constructor. They must
     * keep having no initializers, since an initializer would run afterwards and wipe those
     * assignments.
     */
    private TextView titleView;
    private TextView negativeButton;
    private TextView positiveButton;

    public BaseDialog2(Context context) {
        super(context);
    }

    /**
     * createView is called from the super constructor, before the subclass's own field
     * initializers run, so it cannot rely on those fields.
     */
    protected abstract View createView();

    @Override
    protected View createTitleView() {
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        int padding = dp(16);
        titleView.setPadding(padding, padding, padding, dp(8));
        return titleView;
    }

    @Override
    protected View createContentView() {
        return createView();
    }

    @Override
    protected View createBottomView() {
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = createButton(0xFF666666);
        positiveButton = createButton(0xFFEF2920);
        // Width 0 with weight 1 for each button splits the row evenly. A GONE button takes no
        // space, so the other button fills the whole row.
        bottom.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        bottom.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        return bottom;
    }

    private TextView createButton(int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setTextColor(color);
        // The button stays GONE until a setter runs, so an unset button takes no space.
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        // Uses the same rounding as DensityUtils.dp2px: 16 dp at density 2 gives 32 pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNegativeButton(String text, ItemActionHandler handler) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        // The negative button uses SecondaryItemClickListener and the positive button uses
        // ItemClickListener; each listener receives this dialog and the handler.
        negativeButton.setOnClickListener(new SecondaryItemClickListener(this, handler));
    }

    public void setPositiveButton(String text, ItemActionHandler handler) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new ItemClickListener(this, handler));
    }
}
