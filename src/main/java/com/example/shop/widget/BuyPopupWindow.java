/*
 * Builds and runs a full-screen purchase popup over an Activity. showPopup inflates the layout,
 * binds the views, picks a quantity mode from the product's type region and status, and shows the
 * window. The count field, the +/- buttons, the four preset buttons and a text watcher all write
 * the same EditText, and each of them ends by recounting the total shown in beanCountView.
 * submitJoin posts the order from the request fields held here; JoinCallback stores the parsed
 * reply in joinBean and calls handleJoinResult, which closes the popup and opens a result dialog,
 * the pay screen, a red packet picker or a confirmation that resubmits. The view fields and
 * popupWindow stay null until showPopup has run, so submitJoin, handleJoinResult and the recount
 * methods depend on it having run first.
 */
package com.example.shop.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.dialog.util.DialogUtils;
import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.JoinBean;
import com.example.abdc.bean.ProductCommodBean;
import com.example.abdc.bean.RedDetailedBean;
import com.example.abdc.ui.activity.PayActivty;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class BuyPopupWindow{

    /**
     * Order request fields, sent as they stand by submitJoin; the confirmation listeners overwrite
     * number or betPeriods before a resubmit.
     */
    String betPeriods;
    String userId;
    String commodityId;
    String number;
    String token;
    /**
     * Red packet id sent with the order; it starts empty and RedPacketSkipListener overwrites it
     * before resubmitting.
     */
    public String redId = "";
    /**
     * Parsed order reply. JoinCallback sets it before calling handleJoinResult, and the 1006 and
     * 1008 branches and RenewNumberDialogListener read it.
     */
    JoinBean joinBean;
    ProductCommodBean productBean;
    /**
     * Created only when the reply asks for a red packet; submitJoin closes it if present.
     */
    private RedBagPopup redPacketPopup;
    /**
     * Holds whichever dialog was opened last, progress or result, so dismissLoading closes the
     * current one; when that is a result dialog its dismiss listener fires.
     */
    private SweetAlertDialog loadingDialog;
    PopupWindow popupWindow;
    Activity activity;
    /**
     * Set by the mode setup: 1001 for one; 1002 or 1003 for ten; 1004 or 1005 for hundred. The
     * first code of each pair is the advance mode.
     */
    int purchaseMode;
    // Popup views
    ImageView productIcon;
    TextView closeButton;
    TextView minusButton;
    /**
     * Single holder of the chosen count: presets, +/- buttons and the watcher all write here, and
     * every total is recomputed from this text.
     */
    EditText countInput;
    TextView plusButton;
    TextView value1View;
    TextView value2View;
    TextView value3View;
    TextView value4View;
    /**
     * Shows the total, which is the count itself or, in advance mode, the count times 10 or 100.
     */
    TextView beanCountView;
    TextView joinButton;
    /**
     * Label set by the mode setup to 1, 10 or 100.
     */
    private TextView presetCountView;
    private TextView typeRegionView1;
    private FrameLayout popupLayout;
    /**
     * Non-advance ten and hundred modes hide this row and show typeRegionLayout1 with its own unit
     * label; the other modes leave the layout defaults.
     */
    private LinearLayout typeRegionLayout;
    private LinearLayout typeRegionLayout1;

    /**
     * Only stores the Activity; the views and the window are built by each call to showPopup.
     */
    public BuyPopupWindow(Activity context) {
        this.activity = context;

    }

    /**
     * 显示PopupWindow
     * @param productBean 商品实体类
     */
    public void showPopup(ProductCommodBean productBean) {
        // Kept for JoinCallback, which reads the bet period from it when it reloads the product
        // page.
        this.productBean = productBean;
        // The type region is the unit ("1", "10" or "100") and drives the mode switch below; the
        // status selects advance mode.
        String commodityStatus = productBean.getTypeRegion();
        String state = productBean.getTypeRegionStatus();
        boolean isAdvanceMode;
        // Status "1001" turns advance mode off; "1002" or any other value turns it on. A null
        // status throws NullPointerException at this switch.
        switch (state) {
            case "1001":
                isAdvanceMode = false;
                break;
            case "1002":
                isAdvanceMode = true;
                break;
            default:
                isAdvanceMode = true;
                break;
        }

        // 加载布局并初始化视图
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow, null, false);
        // Views must be bound before setupPopupContent, which writes to all of them.
        initPopupViews(contentView);
        // 设置默认值和点击事件
        setupPopupContent(productBean, commodityStatus, state, isAdvanceMode);
        // 创建PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(contentView, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        closeButton.setOnClickListener(new ClosePopupListener(this));

    }

    /**
     * 初始化PopupWindow视图
     */
    private void initPopupViews(View contentView) {
        // 商品图片
        productIcon = (ImageView) contentView.findViewById(R.id.popup_product_icon);
        // 关闭PopupWindow的按钮
        closeButton = (TextView) contentView.findViewById(R.id.popupwindow_closepop);
        // “+”按钮
        plusButton = (TextView) contentView.findViewById(R.id.popupwindow_jia);
        // “-”按钮
        minusButton = (TextView) contentView.findViewById(R.id.popupwindow_jian);
        countInput = (EditText) contentView.findViewById(R.id.popupwindow_edittext);
        // 人次选数按钮
        value1View = (TextView) contentView.findViewById(R.id.popupwindow_value1);
        value2View = (TextView) contentView.findViewById(R.id.popupwindow_value2);
        value3View = (TextView) contentView.findViewById(R.id.popupwindow_value3);
        value4View = (TextView) contentView.findViewById(R.id.popupwindow_value4);
        // 人次数
        beanCountView = (TextView) contentView.findViewById(R.id.popupwindow_beancount);
        // 立即参与按钮
        joinButton = (TextView) contentView.findViewById(R.id.popupwindow_joinbutton);
        // 购买类型
        presetCountView = (TextView) contentView.findViewById(R.id.popup_product_typeRegion);
        // 弹出框内容区域
        popupLayout = (FrameLayout) contentView.findViewById(R.id.popupwindow_fl);
        // 购买类型区域
        typeRegionView1 = (TextView) contentView.findViewById(R.id.popup_product_typeRegion1);
        typeRegionLayout = (LinearLayout) contentView.findViewById(R.id.popup_product_typeRegion_LL);
        typeRegionLayout1 = (LinearLayout) contentView.findViewById(R.id.popup_product_typeRegion_LL1);
    }

    /**
     * 设置PopupWindow内容及事件
     */
    private void setupPopupContent(ProductCommodBean productBean, String commodityStatus, String state, boolean isAdvanceMode) {
        popupLayout.setOnClickListener(new HideKeyboardListener(this));
        // Joining is re-enabled each time the popup is built.
        joinButton.setClickable(true);
        popupLayout.setOnClickListener(new KeyboardShowListener(this));
        // 点击输入框时全选文本
        countInput.setOnClickListener(new SelectAllClickListener(this));
        // 加载商品图片
        Glide.with(activity).load(productBean.getComImg()).error(R.drawable.product_blank).into(productIcon);

        // 设置人次按钮的默认值
        value1View.setText(productBean.getDefaultValue1());
        value2View.setText(productBean.getDefaultValue2());
        value3View.setText(productBean.getDefaultValue3());
        value4View.setText(productBean.getDefaultValue4());

        // 人次按钮点击事件
        value1View.setOnClickListener(new FillValue1ClickListener(this, commodityStatus, state));
        // Each preset listener gets the raw type and status strings and recounts through
        // updateBeanCount, not through the advance flag resolved in showPopup.
        value2View.setOnClickListener(new FillValue2ClickListener(this,commodityStatus,state));
        value3View.setOnClickListener(new FillValue3ClickListener(this,commodityStatus,state));
        value4View.setOnClickListener(new FillValue4ClickListener(this,commodityStatus,state));

        // 立即参与按钮点击事件
        joinButton.setOnClickListener(new BuyClickListener(this,productBean));
        // The default count is written before the mode setup below attaches the text watcher, so
        // it is neither capped nor stripped of leading zeros.
        countInput.setText(productBean.getDefaultValue());
        // Needs the text set just above. Example: type "10", status "1002" and default "5" show a
        // total of 50. A non-numeric type region throws NumberFormatException.
        updateBeanCount(Integer.parseInt(commodityStatus), state);
        // Upper bound handed to the watcher; it must parse as an int.
        int maxQuantity = Integer.parseInt(productBean.getParticipateNot());
        // 根据购买类型设置相应的逻辑
        switch (commodityStatus) {
            case "1":
                // Unit one uses the same setup whatever the status.
                setupOneMode(productBean, maxQuantity, isAdvanceMode);
                break;
            case "10":
                setupTenMode(productBean, maxQuantity, isAdvanceMode);
                break;
            case "100":
                setupHundredMode(productBean, maxQuantity, isAdvanceMode);
                break;
            default:
                break;
        }
    }


    /**
     * 设置1人次模式
     */
    private void setupOneMode(ProductCommodBean productBean, int maxQuantity, boolean isAdvanceMode) {
        presetCountView.setText("1");
        purchaseMode = 1001;
        // 输入框变化监听
        setupInputWatcher(1, maxQuantity, 1, true);
        bindQuantityButtons(1, false, 1);
    }

    /**
     * 设置10人次模式
     */
    private void setupTenMode(ProductCommodBean productBean, int maxQuantity, boolean isAdvanceMode) {
        // Advance ten: the count is in lots of ten, so +/- move it by 1 and the total is count ×
        // 10 (3 shows 30).
        if (isAdvanceMode) {
            presetCountView.setText("10");
            setupInputWatcher(0, maxQuantity, 10, isAdvanceMode);
            bindQuantityButtons(1, isAdvanceMode, 10);
            purchaseMode = 1002;
        } else {
            // Non-advance ten: +/- move the count by 10 and the total equals the count.
            presetCountView.setText("1");
            purchaseMode = 1003;
            // 输入框变化监听
            setupInputWatcher(10, maxQuantity, 10, isAdvanceMode);
            bindQuantityButtons(10, isAdvanceMode, 10);
            // Swaps in the second type-region row, labelled with the unit.
            typeRegionLayout1.setVisibility(View.VISIBLE);
            typeRegionLayout.setVisibility(View.GONE);
            typeRegionView1.setText("10");
        }
    }

    /**
     * 设置100人次模式
     */
    private void setupHundredMode(ProductCommodBean productBean, int maxQuantity, boolean isAdvanceMode) {
        if (isAdvanceMode) {
            presetCountView.setText("100");
            // 输入框变化监听
            setupInputWatcher(100, maxQuantity, 100, isAdvanceMode);
            // Advance hundred: +/- step 1 and the total is count × 100 (2 shows 200); the
            // watcher's lower bound here is 100, where advance ten passes 0.
            bindQuantityButtons(1, isAdvanceMode, 100);
            purchaseMode = 1004;
        } else {
            presetCountView.setText("1");
            // 输入框变化监听
            setupInputWatcher(100, maxQuantity, 100, isAdvanceMode);
            // Non-advance hundred: +/- step 100 and the total equals the count.
            bindQuantityButtons(100, isAdvanceMode, 100);
            purchaseMode = 1005;
            typeRegionLayout1.setVisibility(View.VISIBLE);
            typeRegionLayout.setVisibility(View.GONE);
            typeRegionView1.setText("100");
        }
    }

    /**
     * 绑定加减按钮
     */
    public void bindQuantityButtons(int unit, boolean isAdvanceMode, int typeRegion) {
        // unit becomes the +/- step and typeRegion the multiplier used when recounting; both
        // buttons get the same pair.
        minusButton.setOnClickListener(new MinusClickListener(this,unit,typeRegion,isAdvanceMode));
        plusButton.setOnClickListener(new PlusClickListener(this,unit,typeRegion,isAdvanceMode));
    }

    /**
     * 根据购买类型和状态刷新人次数
     */
    public void updateBeanCount(int typeRegion, String state) {
        // Unlike showPopup, only "1002" turns advance on here; "1001" and any other status leave
        // it off.
        boolean isAdvanceMode = false;
        switch (state) {
            case "1001":
                isAdvanceMode = false;
                break;
            case "1002":
                isAdvanceMode = true;
                break;
        }
        // Other type regions leave the total unchanged. Advance totals parse the field, so text
        // that is empty or not a number throws NumberFormatException.
        switch (typeRegion) {
            case 1:
                beanCountView.setText(countInput.getText().toString());
                break;
            case 10:
                if (isAdvanceMode) {
                    // Example: count "4" gives 40.
                    beanCountView.setText("" + Integer.parseInt(countInput.getText().toString()) * 10);
                } else {
                    beanCountView.setText(countInput.getText().toString());
                }
                break;
            case 100:
                if (isAdvanceMode) {
                    beanCountView.setText("" + Integer.parseInt(countInput.getText().toString()) * 100);
                } else {
                    beanCountView.setText(countInput.getText().toString());
                }
                break;
        }
    }

    /**
     * 根据购买类型刷新人次数
     */
    public void refreshBeanCount(int typeRegion, boolean isAdvanceMode) {
        // Same recount as updateBeanCount but with the advance flag already resolved; the +/-
        // buttons and the text watcher call this one.
        switch (typeRegion) {
            case 1:
                beanCountView.setText(countInput.getText().toString());
                break;
            case 10:
                if (isAdvanceMode) {
                    beanCountView.setText("" + Integer.parseInt(countInput.getText().toString()) * 10);
                } else {
                    beanCountView.setText(countInput.getText().toString());
                }
                break;
            case 100:
                if (isAdvanceMode) {
                    beanCountView.setText("" + Integer.parseInt(countInput.getText().toString()) * 100);
                } else {
                    beanCountView.setText(countInput.getText().toString());
                }
                break;
        }
    }

    // 输入框变化监听
    private void setupInputWatcher(int minLimit, int maxLimit, int unit, boolean isAdvanceMode) {
        // Each call adds one more TextWatcher. Each showPopup inflates a fresh view and runs at
        // most one mode setup, so one watcher is attached per popup.
        countInput.setOnFocusChangeListener(new InputFocusListener(this));
        countInput.addTextChangedListener(new NumberInputWatcher(this,minLimit,maxLimit,unit,isAdvanceMode));
    }

    private void showRedPacketSelector() {
        // joinBean must already hold the reply; JoinCallback sets it before dispatching.
        List<RedDetailedBean> redpackets = joinBean.getRedlist();
        // 显示红包选择弹窗
        redPacketPopup = new RedBagPopup(activity, new RedPacketSkipListener(this), BuyPopupWindow.this,redpackets,"1002");
        redPacketPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        // 调暗Activity背景
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole Activity window to 70% opacity behind the picker.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 统一加入购买参数构建
     */
    public void submitJoin() {
        // 关闭所有弹窗
        popupWindow.dismiss();
        // Both popups are closed first. The order is then posted with every request field, tagged
        // with this object so OkGo can cancel it by tag, with caching off, and JoinCallback
        // handles the reply.
        if (redPacketPopup != null) {
            redPacketPopup.dismiss();
        }

        // 使用 OkGo 构建统一请求
        PostRequest postRequest = OkGo.post(ApiUrls.BUY_ORDER_URL)
                .tag(this)
                .cacheKey("join")
                .cacheMode(CacheMode.NO_CACHE)
                .params("userId", userId)
                .params("commodityId", commodityId)
                .params("number", number)
                .params("betPeriods", betPeriods)
                .params("token", token)
                .params("redId", redId);

        // 统一执行请求
        postRequest.execute(new JoinCallback(this));
    }

    /**
     * 处理加入结果
     */
    public void handleJoinResult(String state, String buyMoney, String shopName, String orderNo) {
        // state comes from joinBean; any state not listed here leaves the popup, the loading
        // dialog and the join button as they are.
        switch (state) {
            // Success, waiting for the draw. Loading is closed before the result dialog replaces
            // loadingDialog; in the reverse order, dismissLoading would close the result dialog at
            // once.
            case "1002":

                // 关闭加载动画
                dismissLoading();
                popupWindow.dismiss();
                showPurchaseSuccessWaitLottery();
                joinButton.setClickable(true);
                break;
            // Plain success, same order of steps as above.
            case "1003":
                // 关闭加载动画
                dismissLoading();
                popupWindow.dismiss();
                showPurchaseSuccess();
                joinButton.setClickable(true);
                break;
            case "1006":
                // 本期余量不足时询问是否购买剩余数量,否则跳转支付页面
                if ("1001".equals(joinBean.getFlag())) {
                    // Flag 1001: the dialog asks whether to buy the remaining
                    // joinBean.getNumber(); confirming sets number to that amount and resubmits.
                    DialogUtils.showDialog(activity, "", "本期还剩" + joinBean.getNumber() + ",是否购买剩余数量?", "取消", "确定", "", true, true, new RenewNumberDialogListener(this));
                    popupWindow.dismiss();
                    joinButton.setClickable(true);
                }else{
                    // Any other flag opens the pay screen with the order number, amount, name and
                    // request fields.
                    Intent intent = new Intent(activity, PayActivty.class);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("buyMoney", buyMoney);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("userId", userId);
                    intent.putExtra("id", commodityId);
                    intent.putExtra("number",number);
                    intent.putExtra("betPeriods",betPeriods);
                    intent.putExtra("state1","1002");
                    activity.startActivity(intent);
                    joinButton.setClickable(true);
                }
                // 关闭加载动画
                dismissLoading();
                break;
            // 1007 is accepted with no action.
            case "1007":
                break;
            // A red packet is needed: loading is closed and the picker opens; its choices go back
            // through submitJoin.
            case "1008":
                // 关闭加载动画
                dismissLoading();
                // 显示红包选择
                showRedPacketSelector();
                break;
            // Expired period: confirming clears betPeriods and resubmits.
            case "1005":
                // 商品过期时询问是否购买新的一期
                DialogUtils.showDialog(activity, "提示", "商品过期,是否购买新的一期", "取消",
                        "确定", "", true,
                        true, new ClearBetPeriodsDialogListener(this));
                // 关闭PopupWindow
                popupWindow.dismiss();
                joinButton.setClickable(true);
                // 关闭加载动画
                dismissLoading();
                break;
        }
    }


    /**
     * 显示加载对话框
     *
     */
    public void showLoading() {
        // Built while the field holds no progress dialog, and reused. It cannot be cancelled with back.
        if (loadingDialog == null || loadingDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
            loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.red_btn_bg_pressed_color));
            loadingDialog.setCancelable(false);
            loadingDialog.setTitleText("正在购买中...");
        }
        loadingDialog.show();

    }


    /**
     * 显示加入购买成功的对话框
     */
    public void showPurchaseSuccess(){
        // Replaces loadingDialog, so the next dismissLoading closes this dialog. Any dismiss opens
        // MainActivity and finishes this Activity.
        loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText("购买成功");
        loadingDialog.setOnDismissListener(new ReturnToMainOnDismissListener(this));
        loadingDialog.show();
}

    /**
     * 显示商品已下架的对话框
     */
    public void showProductOffShelf() {
        // Its dismiss, whether by tap or by dismissLoading, finishes the Activity.
        loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        loadingDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText("商品已下架!");
        loadingDialog.setOnDismissListener(new FinishActivityOnDismissListener(this));
        loadingDialog.show();
    }

    /**
     * 显示购买成功、等待开奖的对话框
     */
    public void showPurchaseSuccessWaitLottery() {
        // Same replacement of loadingDialog as the plain success dialog; dismissing it also
        // returns to MainActivity.
        loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(R.color.red_btn_bg_pressed_color);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText("购买成功,等待开奖");
        loadingDialog.setOnDismissListener(new ReturnToMainAfterLotteryListener(this));
        loadingDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        // Null-safe; closes whatever dialog loadingDialog holds, progress or result.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
