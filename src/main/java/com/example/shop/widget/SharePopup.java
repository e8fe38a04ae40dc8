/*
 * A share popup with four share buttons that all use the caller's single click listener. The
 * constructor inflates the layout, wires the buttons and sets full width, wrapped height, focus,
 * animation and background. On dismiss, a SharePopupDismissListener puts the activity window back
 * to full opacity.
 */
package com.example.shop.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.shop.R;

public class SharePopup extends PopupWindow
{
    private Activity activity;
    LinearLayout qqButton;
    LinearLayout qqZoneButton;
    RelativeLayout refreshLayout;
    LinearLayout weixinButton;
    LinearLayout weixinFriendButton;

    /**
     * One listener serves all four buttons, so it has to tell them apart by the clicked view; the
     * refresh layout is only looked up and gets no listener here.
     */
    public SharePopup(final Activity activity, final View.OnClickListener onClickListener) {
        this.activity = activity;
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_share, null, false);
        this.qqButton = (LinearLayout)contentView.findViewById(R.id.popup_share_qq);
        this.qqZoneButton = (LinearLayout)contentView.findViewById(R.id.popup_share_qqzone);
        this.weixinButton = (LinearLayout)contentView.findViewById(R.id.popup_share_weixin);
        this.weixinFriendButton = (LinearLayout)contentView.findViewById(R.id.popup_share_weixinfriend);
        this.refreshLayout = (RelativeLayout)contentView.findViewById(R.id.rl_popupshare_refreshLayout);
        this.qqButton.setOnClickListener(onClickListener);
        this.qqZoneButton.setOnClickListener(onClickListener);
        this.weixinButton.setOnClickListener(onClickListener);
        this.weixinFriendButton.setOnClickListener(onClickListener);
        this.setContentView(contentView);
        // Full width and height that wraps content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events, so the back key dismisses it.
        this.setFocusable(true);
        // This listener only restores the activity's window opacity; it does not handle the
        // buttons.
        this.setOnDismissListener(new SharePopupDismissListener(this, activity));
        this.setAnimationStyle(R.style.share_popwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(16777215));
    }
}
