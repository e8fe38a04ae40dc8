/*
 * Wraps an AlertDialog in a three-part layout with title, content and bottom slots, each filled by
 * a subclass through the abstract create methods. Building the object runs all setup: it creates
 * and shows the dialog, clears its focus flags, inflates the base layout into the window and asks
 * the subclass for each slot's view. The title and bottom slots are hidden when their view is
 * null, while a null content view fails construction. After that, show and dismiss only toggle
 * visibility of the same dialog.
 */
package com.example.shop.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.shop.R;
import com.example.abdc.util.ViewUtils;

/**
 * Dialog template built on AlertDialog with title, content and bottom sections.
 */
public abstract class BaseDialog {

    protected Context context;

    private AlertDialog dialog;

    protected FrameLayout contentLayout;
    protected FrameLayout titleLayout;
    protected FrameLayout bottomLayout;


    /**
     * The create methods run from here, inside the superclass constructor, so subclass fields set
     * in the subclass constructor or field initializers are still unassigned when they are called.
     */
    public BaseDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        // The dialog is shown right away, so constructing a BaseDialog already puts it on screen;
        // show() is only needed after a dismiss.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        dialog.show();
        //放在show之后才有用
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Sets how the soft keyboard state is handled for this window, so content with input
        // fields can get the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);

        Window window = dialog.getWindow();
        // Inflated with a null parent because the view is handed to the window directly below.
        View baseView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
        window.setContentView(baseView);

        titleLayout = (FrameLayout) ViewUtils.findView(baseView, R.id.fl_base_title);
        View titleView = createTitleView();
        // A null title collapses its slot with GONE so it takes no space.
        if (titleView == null) {
            titleLayout.setVisibility(View.GONE);
            titleLayout.removeAllViews();
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.addView(titleView);
        }

        contentLayout = (FrameLayout) ViewUtils.findView(baseView, R.id.fl_base_content);
        View contentView = createContentView();
        // The content slot is the only one that cannot be empty.
        if (contentView == null) {
            throw new UnsupportedOperationException("The dialog must show a view in the window!");
        }
        contentLayout.addView(contentView);

        bottomLayout = (FrameLayout) ViewUtils.findView(baseView, R.id.fl_base_bottom);
        View bottomView = createBottomView();
        if (bottomView == null) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.addView(bottomView);
        }
    }

    protected abstract View createTitleView();

    protected abstract View createContentView();

    protected abstract View createBottomView();

    /**
     * Checking isShowing makes repeated show calls harmless.
     */
    public void show() {
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Dismissing only while showing makes repeated dismiss calls harmless.
     */
    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
