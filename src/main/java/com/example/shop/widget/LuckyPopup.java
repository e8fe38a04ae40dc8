/*
 * Builds and shows a full-screen popup for one product. It inflates the layout, finds the close,
 * background, count, title and look views, opens a focusable PopupWindow, starts a linear rotation
 * on the background, and fills the count and title from the product's periods and name. Listeners
 * holding this instance close the window or, for the look view, open the order screen and then
 * close it. Those listeners read the product and popupWindow fields, so show must run before any
 * click.
 */
package com.example.shop.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.bean.ProductCommodBean;

public class LuckyPopup {

    ProductCommodBean product;

    TextView closeView;
    ImageView backgroundView;
    TextView countView;
    TextView titleView;
	TextView lookView;

    PopupWindow popupWindow;

    private Context context;

    public LuckyPopup(Context context,ProductCommodBean product) {
        this.context = context;
	    this.product = product;
    }

    public void show() {
	    View rootView = LayoutInflater.from(context).inflate(R.layout.activity_luckly, null, false);

	    closeView = (TextView)rootView.findViewById(R.id.luckly_close);
	    backgroundView = (ImageView)rootView.findViewById(R.id.ac_luckly_bg);
	    countView= (TextView)rootView.findViewById(R.id.luckly_pop_count);
	    titleView = (TextView)rootView.findViewById(R.id.luckly_pop_title);
	    lookView = (TextView)rootView.findViewById(R.id.luckly_pop_look);

	    // The last argument makes the window focusable, and the width and height both match the
	    // parent.
	    popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
	    popupWindow.setAnimationStyle(R.style.luckly_popwindow_anim_style);
	    popupWindow.setTouchable(true);
	    // The interceptor returns false, so touches are not consumed here and go on to normal
	    // handling.
	    popupWindow.setTouchInterceptor(new TouchInterceptor(this));
	    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
	    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	    popupWindow.showAsDropDown(rootView,0,0);

	    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.luckly_rotate_anim);
	    operatingAnim.setInterpolator(new LinearInterpolator());
	    backgroundView.startAnimation(operatingAnim);
	    popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        closeView.setOnClickListener(new CloseClickListener(this));
	    countView.setText(product.getBetPeriods());
	    titleView.setText(product.getName());
	    lookView.setOnClickListener(new OrderClickListener(this));

    }



}
