/*
 * A popup that lists red bag details through a RedBagAdapter above one action button. The
 * constructor inflates the layout, binds the adapter and the caller's click listener, then sets
 * the size, focus, animation and background. On dismiss, a RedBagDismissListener puts the activity
 * window back to full opacity.
 */
package com.example.shop.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.bean.RedDetailedBean;
import com.example.abdc.ui.adapter.RedBagAdapter;
import com.example.abdc.util.ScreenUtils;

import java.util.List;

public class RedBagPopup extends PopupWindow
{
    TextView actionButton;
    private Activity activity;
    ListView listView;
    private List<RedDetailedBean> redDetails;
    private String sourceTag;

    /**
     * The caller's listener is attached only to the action button; host and sourceTag go unchanged
     * to the adapter.
     */
    public RedBagPopup(final Activity activity, final View.OnClickListener onClickListener, final Object host, final List<RedDetailedBean> redDetails, final String sourceTag) {
        this.redDetails = redDetails;
        this.activity = activity;
        this.sourceTag = sourceTag;
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_red_bag, null, false);
        this.listView = (ListView)contentView.findViewById(R.id.red_bag_listview);
        this.actionButton = (TextView)contentView.findViewById(R.id.red_bag_button);
        this.actionButton.setOnClickListener(onClickListener);
        this.listView.setAdapter(new RedBagAdapter(activity, redDetails, host, sourceTag));
        this.setContentView(contentView);
        // Spans the screen width.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 60 percent of the screen height, cut to an int: a 1920 px screen gives 1152
        // px.
        this.setHeight((int)(0.6f * ScreenUtils.getScreenHeight(activity)));
        // Being focusable lets the popup take key events, so the back key dismisses it.
        this.setFocusable(true);
        this.setOnDismissListener(new RedBagDismissListener(this, activity));
        this.setAnimationStyle(R.style.redbag_popwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(16777215));
    }
}
