/*
 * Shows a full-screen purchase popup for one commodity, lets the user set a quantity and sends the
 * order. The constructor records which host owns the popup. showPopup inflates fresh views, reads
 * typeRegion and typeRegionStatus from the bean, and wires the count field, step buttons and four
 * preset buttons so each edit recomputes the bean total in beanCountView. submitJoin posts the
 * order from the userId, token, commodityId, number, state, betPeriods and redId fields, and
 * JoinCallback2 passes the server's state to handleJoinResult. That method may show a red packet
 * selector or a dialog whose listeners change one field and call submitJoin again. Most helper
 * listeners in this package work directly on this object's package-private view and order fields.
 */
package com.example.shop.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.dialog.alert.DialogUtils;
import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.bean.JoinBean;
import com.example.abdc.bean.RedDetailedBean;
import com.example.abdc.ui.activity.PayActivty;
import com.example.abdc.ui.activity.TenYuanActivity;
import com.example.abdc.ui.fragment.ClassItemFragment;
import com.example.abdc.ui.fragment.HomeFragment;
import com.example.abdc.util.KeyboardUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BuyPopup {
    private LinearLayout typeRegionLayout1;
    private TextView typeRegionText1;
    ImageView productIcon;
    TextView closeButton;
    TextView minusButton;
    EditText countInput;
    TextView plusButton;
    TextView valueOne;
    TextView valueTwo;
    TextView valueThree;
    TextView valueFour;
    TextView beanCountView;
    TextView joinButton;
    private LinearLayout typeRegionLayout;
    String userId;  //用户id
    String token; //token
    String commodityId; //商品id
    /**
     * Sent as the order quantity; the remainder dialog's confirm handler overwrites it with the
     * count from joinBean before resubmitting.
     */
    String number;     //购买数量
    /**
     * This field, not the state parameter that shadows it in handleJoinResult, is what submitJoin
     * sends.
     */
    String state = "";
    /**
     * The period confirm handler blanks this before resubmitting, so the retried order carries an
     * empty period.
     */
    String betPeriods;//商品的期数

    /**
     * Holds whichever dialog was shown last: the progress dialog, or the success or sold-out
     * dialog that replaced it.
     */
    private SweetAlertDialog loadingDialog;
    PopupWindow popupWindow;
    private CommodityBean commodity;
    /**
     * The constructor sets at most one of homeFragment, classItemFragment and standalone; the two
     * success methods refresh the list of whichever one is set.
     */
    private HomeFragment homeFragment;
    private ClassItemFragment classItemFragment;
    private boolean standalone = false;
    /**
     * Sent with every order; it starts empty, and the red packet skip listener overwrites it
     * before resubmitting.
     */
    public String redId = "";//红包id
    private RedBagPopup redPacketPopup;
    private FrameLayout popupFrame;
    /**
     * Written by JoinCallback2 before handleJoinResult runs; read by the red packet selector, the
     * shortage branch and the remainder dialog.
     */
    JoinBean joinBean;
    Activity activity;
    private TextView typeRegionView;
    int buyMode; //1001 一元 1002 十元 1003 10元场还原的一元 1004 100元的常规 1005 100元场还原的一元

    /**
     * A null fragment marks the popup as standalone, which later requires the activity to be a
     * TenYuanActivity; a fragment of any other type sets no host, so a successful purchase
     * refreshes no list.
     */
    public BuyPopup(Activity activity, Fragment fragment) {
        this.activity = activity;
        if (fragment != null) {
            if (fragment instanceof HomeFragment) {
                this.homeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof ClassItemFragment) {
                this.classItemFragment = (ClassItemFragment) fragment;
            }
        } else {
            this.standalone = true;
        }
    }

    /**
     * Gives the count field a focus listener and a BeanCountWatcher with these bounds; step is the
     * multiplier the watcher hands to refreshBeanCount. addTextChangedListener appends, so each
     * call adds another watcher to the field.
     */
    private void bindInputWatchers(int minValue, int maxValue, int step, boolean isAdvanceMode) {
        countInput.setOnFocusChangeListener(new FocusCursorListener(this));
        countInput.addTextChangedListener(new BeanCountWatcher(this, minValue, maxValue, step, isAdvanceMode));
    }

    /**
     * Advance mode counts whole units of 100: plus and minus move by 1 and the total is 100 times
     * the count, so 3 shows 300. Otherwise the count is the bean amount itself, the buttons move
     * by 100, and the alternate region row replaces the normal one.
     */
    private void setupHundredMode(CommodityBean bean, int participateNot, boolean isAdvanceMode) {
        if (isAdvanceMode) {
            typeRegionView.setText("100");
            bindInputWatchers(100, participateNot, 100, true);
            bindStepButtons(1, true, 100);
            buyMode = 1004;
        } else {
            typeRegionView.setText("1");
            bindInputWatchers(100, participateNot, 100, false);
            bindStepButtons(100, false, 100);
            buyMode = 1005;
            typeRegionLayout1.setVisibility(View.VISIBLE);
            typeRegionLayout.setVisibility(View.GONE);
            typeRegionText1.setText("100");
        }
    }

    /**
     * Same split as the 100 mode with a multiplier of 10. The lower bound passed is 0 when
     * in advance mode and 10 otherwise; the upper bound is always participateNot.
     */
    private void setupTenMode(CommodityBean bean, int participateNot, boolean isAdvanceMode) {
        // As in the 100 mode: in advance mode a count of 4 shows 40, while the other branch steps
        // by 10 and shows the count unchanged.
        if (isAdvanceMode) {
            typeRegionView.setText("10");
            bindInputWatchers(0, participateNot, 10, true);
            bindStepButtons(1, true, 10);
            buyMode = 1002;
        } else {
            typeRegionView.setText("1");
            bindInputWatchers(10, participateNot, 10, false);
            bindStepButtons(10, false, 10);
            buyMode = 1003;
            typeRegionLayout1.setVisibility(View.VISIBLE);
            typeRegionLayout.setVisibility(View.GONE);
            typeRegionText1.setText("10");
        }
    }

    /**
     * Passes true to the watcher and false to the buttons, but with multiplier 1 both
     * refreshBeanCount branches show the count as typed, so the flag has no effect on the total.
     */
    private void setupOneMode(CommodityBean bean, int participateNot, boolean isAdvanceMode) {
        buyMode = 1001;
        typeRegionView.setText("1");
        bindInputWatchers(1, participateNot, 1, true);
        bindStepButtons(1, false, 1);
    }

    /**
     * Lists the red packets returned in joinBean; the selector's skip control resends the order
     * through RedPacketSkipListener2. The activity window is dimmed to 70% opacity while it shows.
     */
    private void showRedPacketSelector() {
        List<RedDetailedBean> redlist = joinBean.getRedlist();
        redPacketPopup = new RedBagPopup(activity, new RedPacketSkipListener2(this), this, redlist, "1001");
        redPacketPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;// 控制透明度0-1
        activity.getWindow().setAttributes(params);
    }

    //提交购买请求
    public void submitJoin() {
        // The keyboard is hidden and the popup closed before the request, so the outcome appears
        // in dialogs or a new activity rather than in this popup.
        KeyboardUtils.hideSoftInput(countInput, activity);
        popupWindow.dismiss();
        // Within this class the selector is created only in the "1008" branch, so it is null on a
        // first submission.
        if (redPacketPopup != null) {
            redPacketPopup.dismiss();
        }
        //如果不为null,说明是展示过红包界面了,应该正常请求
        PostRequest postRequest = OkGo.post(ApiUrls.BUY_ORDER_URL)
                .tag(this)
                .cacheKey("join")
                .cacheMode(CacheMode.NO_CACHE)
                .connTimeOut(50000)
                .readTimeOut(50000)
                .params("userId", userId)
                .params("commodityId", commodityId)
                .params("number", number)
                .params("state", state)
                .params("betPeriods", betPeriods)
                .params("token", token)
                .params("redId", redId);

        // The response goes to JoinCallback2, which stores joinBean and hands the server state to
        // handleJoinResult.
        postRequest.execute(new JoinCallback2(this));
    }

    /**
     * Status "1002" multiplies the typed count by mode, so mode 10 with count 5 shows 50; "1001"
     * and every other status show the count as typed. A mode other than 1, 10 or 100 leaves the
     * view unchanged, and the multiplying cases need the field to hold an integer.
     */
    public void updateBeanCountByStatus(int mode, String typeRegionStatus) {
        switch (typeRegionStatus) {
            case "1002":
                switch (mode) {
                    case 1:
                        beanCountView.setText(countInput.getText().toString());
                        break;
                    case 10:
                        beanCountView.setText(10 * Integer.parseInt(countInput.getText().toString()) + "");
                        break;
                    case 100:
                        beanCountView.setText(100 * Integer.parseInt(countInput.getText().toString()) + "");
                        break;
                }
                break;

            case "1001":
            default:
                switch (mode) {
                    case 1:
                        beanCountView.setText(countInput.getText().toString());
                        break;
                    case 10:
                        beanCountView.setText(countInput.getText().toString());
                        break;
                    case 100:
                        beanCountView.setText(countInput.getText().toString());
                        break;
                }
                break;
        }
    }

    //刷新beanCount
    public void refreshBeanCount(int mode,boolean isAdvanceMode) {
        // Same rule keyed on isAdvanceMode: when true, mode 100 with count 2 shows 200. When
        // false, the count is shown as is.
        if (isAdvanceMode) {
            // Mode 10 with count 7 shows 70; mode 1 copies the text, so it never parses.
            switch (mode) {
                case 1:
                    beanCountView.setText(countInput.getText().toString());
                    break;
                case 10:
                    beanCountView.setText(10 * Integer.parseInt(countInput.getText().toString()) + "");
                    break;
                case 100:
                    beanCountView.setText(100 * Integer.parseInt(countInput.getText().toString()) + "");
                    break;
            }
        } else {
            switch (mode) {
                case 1:
                    beanCountView.setText(countInput.getText().toString());
                    break;
                case 10:
                    beanCountView.setText(countInput.getText().toString());
                    break;
                case 100:
                    beanCountView.setText(countInput.getText().toString());
                    break;

            }
        }
    }

    /**
     * step is how far one tap moves the count, and mode is the multiplier used for the total
     * afterwards; setOnClickListener replaces any earlier handlers on the two buttons.
     */
    public void bindStepButtons(int step, boolean isAdvanceMode, int mode) {
        minusButton.setOnClickListener(new DecreaseClickListener(this, step, mode, isAdvanceMode));
        plusButton.setOnClickListener(new IncreaseClickListener(this, step, mode, isAdvanceMode));
    }

    public void showPopup(CommodityBean bean) {
        commodity = bean;
        String typeRegion = bean.getTypeRegion();
        String typeRegionStatus = bean.getTypeRegionStatus();
        boolean isAdvanceMode = false;
        // Only "1001" selects plain mode; "1002" and any other status select advance mode.
        switch (typeRegionStatus) {
            case "1002":
                isAdvanceMode = true;
                break;
            case "1001":
                isAdvanceMode = false;
                break;
            default:
                isAdvanceMode = true;
                break;

        }
        // Each call inflates new views and rebinds every view field, so listeners and watchers
        // from an earlier call stay on the old views.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow, null, false);
        productIcon = (ImageView) contentView.findViewById(R.id.popup_product_icon);
        closeButton = (TextView) contentView.findViewById(R.id.popupwindow_closepop);
        minusButton = (TextView) contentView.findViewById(R.id.popupwindow_jian);
        countInput = (EditText) contentView.findViewById(R.id.popupwindow_edittext);
        plusButton = (TextView) contentView.findViewById(R.id.popupwindow_jia);
        valueOne = (TextView) contentView.findViewById(R.id.popupwindow_value1);
        valueTwo = (TextView) contentView.findViewById(R.id.popupwindow_value2);
        valueThree = (TextView) contentView.findViewById(R.id.popupwindow_value3);
        valueFour = (TextView) contentView.findViewById(R.id.popupwindow_value4);
        beanCountView = (TextView) contentView.findViewById(R.id.popupwindow_beancount);
        joinButton = (TextView) contentView.findViewById(R.id.popupwindow_joinbutton);
        typeRegionText1 = (TextView) contentView.findViewById(R.id.popup_product_typeRegion1);
        typeRegionLayout = (LinearLayout) contentView.findViewById(R.id.popup_product_typeRegion_LL);
        typeRegionLayout1 = (LinearLayout) contentView.findViewById(R.id.popup_product_typeRegion_LL1);
        typeRegionView = (TextView) contentView.findViewById(R.id.popup_product_typeRegion);
        popupFrame = (FrameLayout) contentView.findViewById(R.id.popupwindow_fl);
        // Together with the two select-all click listeners, focusing or tapping the count lets
        // typing replace the whole value.
        countInput.setSelectAllOnFocus(true);
        popupFrame.setOnClickListener(new SelectAllOnClickListener(this));
        countInput.setOnClickListener(new SelectAllClickListener2(this));
        // handleJoinResult and JoinCallback2.onError make this clickable again after a response.
        joinButton.setClickable(true);
        Glide.with(activity).load(bean.getComImg()).error(R.drawable.product_blank).into(productIcon);
        valueOne.setText(bean.getDefaultValue1());
        valueTwo.setText(bean.getDefaultValue2());
        valueThree.setText(bean.getDefaultValue3());
        valueFour.setText(bean.getDefaultValue4());
        valueOne.setOnClickListener(new ValueOneClickListener(this, typeRegion, typeRegionStatus));
        valueTwo.setOnClickListener(new ValueTwoClickListener(this, typeRegion, typeRegionStatus));
        valueThree.setOnClickListener(new ValueThreeClickListener(this, typeRegion, typeRegionStatus));
        valueFour.setOnClickListener(new ValueFourClickListener(this, typeRegion, typeRegionStatus));
        joinButton.setOnClickListener(new BuyClickListener2(this, bean));
        // The default is written before any BeanCountWatcher is attached, so it is neither
        // range-checked nor followed by a refresh; updateBeanCountByStatus fills in the total
        // instead.
        countInput.setText(bean.getDefaultValue());
        updateBeanCountByStatus(Integer.parseInt(typeRegion), typeRegionStatus);
        // participateNot must parse as an integer; it becomes the upper bound the watcher
        // enforces.
        int participateNot = Integer.parseInt(bean.getParticipateNot());
        // A typeRegion other than "1", "10" or "100" skips setup, which leaves the count field
        // without a watcher and the step buttons without handlers.
        switch (typeRegion) {
            case "1":
                setupOneMode(bean, participateNot, isAdvanceMode);
                break;
            case "10":
                setupTenMode(bean, participateNot, isAdvanceMode);
                break;
            case "100":
                setupHundredMode(bean, participateNot, isAdvanceMode);
                break;
        }
        // Full screen and focusable, so the count field can take keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new NoOpTouchListener2(this));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(contentView, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        closeButton.setOnClickListener(new ConfirmClickListener(this));
    }

    //购买的状态判断
    public void handleJoinResult(String state, String buyMoney, String shopName, String orderNo) {
        // Each branch acts on a state code from the parsed JoinBean; "1007" and unlisted codes do
        // nothing here, because JoinCallback2 has already dismissed the progress dialog.
        switch (state) {
            case "1007":
                break;
            case "1008":  //处理红包逻辑
                dismissProgressDialog();
                showRedPacketSelector();
                break;
            case "1005":   //商品过期,购买新的一期
                // Confirming clears betPeriods and calls submitJoin again; cancelling leaves the
                // order as it was.
                DialogUtils.showDialog(activity, "", "商品过期,是否购买新的一期", "取消", "确定", "", true, true,
                        new PeriodResetDialogListener(this));
                popupWindow.dismiss();
                joinButton.setClickable(true);
                dismissProgressDialog();
                break;
            case "1006":  //商品不足
                // Flag "1001" offers to buy what is left, and confirming resubmits with joinBean's
                // count; any other flag opens PayActivty with the order's details.
                if ("1001".equals(joinBean.getFlag())) {
                    DialogUtils.showDialog(activity, "", "本期还剩" + joinBean.getNumber() + ",是否购买剩余数量?", "取消", "确定", "",
                            true, true, new RemainderConfirmDialogListener(this));
                    popupWindow.dismiss();
                    joinButton.setClickable(true);
                } else {
                    joinButton.setClickable(true);
                    //余额不足,跳转至充值界面
                    Intent intent = new Intent(activity, PayActivty.class);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("buyMoney", buyMoney);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("userId", userId);
                    intent.putExtra("id", commodityId);
                    intent.putExtra("number", number);
                    intent.putExtra("betPeriods", betPeriods);
                    intent.putExtra("state1", "1001");
                    activity.startActivity(intent);
                }
                dismissProgressDialog();
                break;
            // Both success states dismiss the dialog, close the popup, refresh the host list and
            // re-enable the join button. They differ in the message, in whether the event or the
            // refresh comes first, and in the keyboard hide that "1002" adds.
            case "1003":  //购买成功
                dismissProgressDialog();
                popupWindow.dismiss();
                onBuySuccess();
                joinButton.setClickable(true);
                break;
            case "1002": //购买成功,等待开奖
                dismissProgressDialog();
                popupWindow.dismiss();
                KeyboardUtils.hideSoftInput(countInput, activity);
                onBuySuccessAwaitDraw();
                joinButton.setClickable(true);
                break;

        }
    }

    public void showProgressDialog() {
        // The dialog is created while the field holds no progress dialog (null, or the success or
        // error dialog that replaced it), and cannot be dismissed by the back button.
        if (loadingDialog == null || loadingDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
            loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.red_btn_bg_pressed_color));
            loadingDialog.setCancelable(false);
            loadingDialog.setTitleText("正在购买中...");
        }
        // A progress dialog that is reused is shown again rather than replaced.
        loadingDialog.show();
    }

    /**
     * Refreshes the list of whichever host the constructor recorded, posts the string "1001" on
     * the default EventBus, then replaces loadingDialog with a success dialog that cannot be
     * cancelled; the standalone branch casts the activity to TenYuanActivity.
     */
    public void onBuySuccess() {
        if (homeFragment != null) {
            //刷新列表
            homeFragment.loadPage(true, false);
        } else if (classItemFragment != null) {
            //刷新列表
            classItemFragment.loadCommodity(true);
        } else if (standalone) {
            ((TenYuanActivity) activity).reloadList(true, false);
        }
        EventBus.getDefault().post("1001");
        loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText("购买成功");
        loadingDialog.show();
    }

    /**
     * Replaces loadingDialog with an error dialog that cannot be cancelled; its dismiss listener
     * does nothing.
     */
    public void showSoldOut() {
        loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        loadingDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText("商品已下架!");
        loadingDialog.setOnDismissListener(new EmptyDismissListener(this));
        loadingDialog.show();
    }

    /**
     * Follows the same steps as onBuySuccess with a different title, except that the EventBus
     * event is posted before the list refresh instead of after it.
     */
    public void onBuySuccessAwaitDraw() {
        EventBus.getDefault().post("1001");
        if (homeFragment != null) {
            //刷新列表
            homeFragment.loadPage(true, false);
        } else if (classItemFragment != null) {
            //刷新列表
            classItemFragment.loadCommodity(true);
        } else if (standalone) {
            ((TenYuanActivity) activity).reloadList(true, false);
        }
        loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText("购买成功,等待开奖");
        loadingDialog.show();
    }

    /**
     * Dismisses whatever loadingDialog holds, so it also closes a success or sold-out dialog;
     * before any dialog exists it does nothing.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
