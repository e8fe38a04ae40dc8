/*
 * Exercises buying shares through the popups on commodity cards and detail screens, red packets,
 * the remainder and new-period dialogs, the shortfall payment screen and bean recharging, under
 * Robolectric. Members and bean balances are set up by posting straight to the server, and
 * outcomes are checked both on screen and with server.beans. Cards are found by their visible name
 * with findCard, which lays the whole window out on a very tall screen. Popups and dialogs are the
 * latest ones Robolectric recorded, and sweet and alert poll until the expected one shows, since
 * replies arrive after the click. PayTask.setPaidForTest switches payments to paid and is always
 * reset in a finally block.
 */
package com.example.abdc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.abdc.bean.ProductCommodBean;
import com.example.abdc.ui.activity.ChongzhiActivity;
import com.example.abdc.ui.activity.HappyBeanDetailActivity;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.PayActivty;
import com.example.abdc.ui.activity.ProductDetailsActivity;
import com.example.abdc.ui.activity.TenYuanActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: buying shares from cards and details, red packets, the 1005/1006 dialogs, paying the shortfall, recharging. */
@RunWith(RobolectricTestRunner.class)
public class BuyPayTest extends ShopTestBase {
    /**
     * ME buys through the UI; OTHER buys straight on the server to change stock or periods while
     * ME's popup or pay screen is open.
     */
    private static final String ME = "13800110001", OTHER = "13800110002";

    /** J13: a card's popup buys from Home, Class and the ten-yuan zone; the beans fall and each list reloads. */
    @Test
    public void buyFromHomeClassAndTenYuanCards() {
        // 1000 beans; the balance is checked after each buy: 5 → 995, 10 → 985, 40 → 945, 10 →
        // 935.
        rechargeBeans(ME, loginMember(ME), 1000);
        MainActivity main = openMain();
        View pop = openCardPopup(main, "示例手机 X 64G");
        pop.findViewById(R.id.popupwindow_value1).performClick();
        // Preset value1 totals 5 beans on this card, and afterwards the card's left count must
        // read 95.
        assertEquals("5", text(pop, R.id.popupwindow_beancount));
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        sweet(main, "购买成功").dismiss();
        assertEquals(995, server.beans(ME));
        waitForCardText(main, "示例手机 X 64G", "95");

        main.tabHost.setCurrentTab(1);
        pop = openCardPopup(main, "平板电脑 10英寸");
        pop.findViewById(R.id.popupwindow_value1).performClick();
        // The same preset totals 10 on the tablet card, so the bean total depends on the
        // commodity.
        assertEquals("10", text(pop, R.id.popupwindow_beancount));
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        sweet(main, "购买成功").dismiss();
        assertEquals(985, server.beans(ME));
        waitForCardText(main, "平板电脑 10英寸", "19");

        main.tabHost.setCurrentTab(0);
        homeHeader(main, R.id.home_fragment_syzq).performClick();
        TenYuanActivity ten = (TenYuanActivity) next(main);
        pop = openCardPopup(ten, "蓝牙耳机");
        // 37 typed in the ten-yuan zone is raised to 40, the next multiple of 10, with a toast,
        // and 40 beans are charged.
        setCount(pop, "37");
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        assertEquals("已为您将购买数量自动修改为:40", ShadowToast.getTextOfLatestToast());
        sweet(ten, "购买成功").dismiss();
        assertEquals(945, server.beans(ME));
        waitForCardText(ten, "蓝牙耳机", "10");
        pop = openCardPopup(ten, "蓝牙耳机");
        // value4 sets the field to 10, the number left on the card, so this buy takes the rest and
        // the title reads 购买成功,等待开奖.
        pop.findViewById(R.id.popupwindow_value4).performClick();
        assertEquals("10", text(pop, R.id.popupwindow_edittext));
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        sweet(ten, "购买成功,等待开奖");
        assertEquals(935, server.beans(ME));
    }

    /** J13: presets, +/-, typed counts clamped and stripped, the bean total by zone, the x100 rounding, close. */
    @Test
    public void popupCountsFollowTheZoneRules() {
        MainActivity main = openMain();
        View pop = openCardPopup(main, "示例手机 X 64G");
        // + from the starting count 1 gives 2; the two − clicks below stop at 1 rather than going
        // to 0.
        pop.findViewById(R.id.popupwindow_jia).performClick();
        assertEquals("2", text(pop, R.id.popupwindow_edittext));
        // laid out as a screenshot draws it, the count stands inside its field
        pop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 480, 800);
        EditText field = (EditText) pop.findViewById(R.id.popupwindow_edittext);
        // The right edge of the text line, less the horizontal scroll, must lie inside the field's
        // content area, so the digits are neither scrolled away nor clipped.
        assertTrue(field.getLayout().getLineRight(0) - field.getScrollX() <= field.getWidth() - field.getTotalPaddingRight());
        pop.findViewById(R.id.popupwindow_jian).performClick();
        pop.findViewById(R.id.popupwindow_jian).performClick();
        assertEquals("1", text(pop, R.id.popupwindow_edittext));
        // 500 is clamped to 100 as it is typed.
        setCount(pop, "500");
        assertEquals("100", text(pop, R.id.popupwindow_edittext));
        // 05 loses its leading zero, and 5 shares total 5 beans on this card.
        setCount(pop, "05");
        assertEquals("5", text(pop, R.id.popupwindow_beancount));
        PopupWindow window = latestPopup();
        pop.findViewById(R.id.popupwindow_closepop).performClick();
        assertFalse(window.isShowing());

        pop = openCardPopup(main, "平板电脑 10英寸");
        // On the tablet card value3 totals 50, and + moves the count from 5 to 6 and the total
        // from 50 to 60, 10 beans a share.
        pop.findViewById(R.id.popupwindow_value3).performClick();
        assertEquals("50", text(pop, R.id.popupwindow_beancount));
        pop.findViewById(R.id.popupwindow_jia).performClick();
        assertEquals("6", text(pop, R.id.popupwindow_edittext));
        assertEquals("60", text(pop, R.id.popupwindow_beancount));
        latestPopup().dismiss();

        pop = openCardPopup(main, "空气净化器");
        // 150 on the purifier card is raised to 200, the next multiple of 100, when join is
        // pressed. The toast saying so must come before the login check, since no one is logged in
        // here.
        setCount(pop, "150");
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        assertEquals("200", text(pop, R.id.popupwindow_edittext));
        waitUntil(() -> "请先登录您的账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("已为您将购买数量自动修改为:200"));
    }

    /** J13 errors: a zero count, logged out, a stale token (5000) and an off-shelf commodity (55555). */
    @Test
    public void buyRefusedForZeroLoggedOutStaleTokenAndOffShelf() {
        String other = loginMember(OTHER);
        rechargeBeans(OTHER, other, 5000);
        // Blanking the stored id and token logs the app out, while OTHER's session stays valid on
        // the server.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "id", "");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "");
        MainActivity main = openMain();
        View pop = openCardPopup(main, "示例手机 X 64G");
        // An empty field shows as 0, which the join button refuses.
        setCount(pop, "");
        assertEquals("0", text(pop, R.id.popupwindow_edittext));
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        assertEquals("请输入正确的购买数量", ShadowToast.getTextOfLatestToast());
        setCount(pop, "3");
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());
        assertStarted(main, LoginActivity.class);

        // This login's token is signed out straight away, so the app's next join gets the
        // stale-token reply and opens the login screen.
        post("/memberAction/signOut", "token", loginMember(ME));
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        waitUntil(() -> "登录超时,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertStarted(main, LoginActivity.class);

        loginMember(ME);
        // With 7777 set the buy fails with a toast, and no dialog may be left showing.
        server.setDown("7777");
        openCardPopup(main, "山地自行车").findViewById(R.id.popupwindow_joinbutton).performClick();
        waitUntil(() -> ShadowToast.showedToast("购买失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.setDown(null);
        pop = openCardPopup(main, "山地自行车");
        // Five server buys of 10 by OTHER on commodity 18 spend all 5000 of OTHER's beans (checked
        // last), so ME's join from the popup opened just before gets 商品已下架!.
        for (int i = 0; i < 5; i++) {
            buy(other, "18", 10);
        }
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        sweet(main, "商品已下架!");
        assertEquals(0, server.beans(OTHER));
    }

    /** J14: the details popup buys, the details reload with my numbers, closing the dialog returns to the main screen. */
    @Test
    public void buyFromDetailsReloadsTheDetails() {
        rechargeBeans(ME, loginMember(ME), 100);
        MainActivity main = openMain();
        ProductDetailsActivity details = openDetails(main, "示例手机 X 64G");
        View pop = openDetailsPopup(details);
        pop.findViewById(R.id.popupwindow_value2).performClick();
        ((EditText) pop.findViewById(R.id.popupwindow_edittext)).append("99999999999");
        assertEquals("100", text(pop, R.id.popupwindow_edittext));
        server.setDown("7777");
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        waitUntil(() -> ShadowToast.showedToast("购买失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.setDown(null);
        pop = openDetailsPopup(details);
        pop.findViewById(R.id.popupwindow_value2).performClick();
        // After the failure a new popup is opened; value2 totals 10 beans, leaving 90 of 100.
        assertEquals("10", text(pop, R.id.popupwindow_beancount));
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        SweetAlertDialog done = sweet(details, "购买成功");
        assertEquals(90, server.beans(ME));
        // afterCountText and joinNumberText are private fields read by reflection: 90 must be
        // left, and ME's numbers must start with 10000001.
        waitUntil(() -> "90".equals(((TextView) ReflectionHelpers.getField(details, "afterCountText")).getText().toString()));
        assertTrue(((TextView) ReflectionHelpers.getField(details, "joinNumberText")).getText().toString().startsWith("10000001"));
        // Dismissing the success dialog must start MainActivity and finish the details screen;
        // idling the looper lets that run first.
        done.dismiss();
        shadowOf(mainLooper()).idle();
        assertStarted(details, MainActivity.class);
        assertTrue(details.isFinishing());
    }

    /** J15: offered red packets are listed; one used from a card lowers the price, skipping from details pays in full. */
    @Test
    public void redPacketUsedFromCardAndSkippedFromDetails() {
        rechargeBeans(ME, loginMember(ME), 100);
        // A 5-bean packet with 0 as its last argument and a 3-bean packet with 10. The list shows
        // the first as 直接使用 and the second as 满10元使用.
        server.addRedPacket(ME, 5, "1001", 0);
        server.addRedPacket(ME, 3, "1002", 10);
        MainActivity main = openMain();
        View pop = openCardPopup(main, "示例手机 X 64G");
        pop.findViewById(R.id.popupwindow_value2).performClick();
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        ListView reds = redPackets(main);
        assertEquals(2, reds.getChildCount());
        assertEquals("5", text(reds.getChildAt(0), R.id.red_bag_item_money));
        assertEquals("直接使用", text(reds.getChildAt(0), R.id.red_bag_desc));
        assertEquals("满10元使用", text(reds.getChildAt(1), R.id.red_bag_desc));
        // Using the 5 packet on a 10-bean buy charges only 5: 100 → 95.
        reds.getChildAt(0).findViewById(R.id.red_back_button).performClick();
        sweet(main, "购买成功");
        assertEquals(95, server.beans(ME));

        ProductDetailsActivity details = openDetails(main, "示例手机 X 64G");
        pop = openDetailsPopup(details);
        pop.findViewById(R.id.popupwindow_value2).performClick();
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        reds = redPackets(details);
        assertEquals(1, reds.getChildCount());
        // Only the 3-bean packet is left to list. red_bag_button buys without a packet, so the
        // full 10 is charged: 95 → 85.
        latestPopup().getContentView().findViewById(R.id.red_bag_button).performClick();
        sweet(details, "购买成功");
        assertEquals(85, server.beans(ME));
    }

    /** J16: "only N left" buys the rest (card), "period over" buys in the new period (details). */
    @Test
    public void remainderAndNewPeriodDialogsResubmit() throws Exception {
        String other = loginMember(OTHER);
        rechargeBeans(OTHER, other, 200);
        rechargeBeans(ME, loginMember(ME), 100);
        MainActivity main = openMain();
        View pop = openCardPopup(main, "示例手机 X 64G");
        // OTHER takes 95 shares of commodity 1 after ME's popup opens, leaving 5. ME's request for
        // 10 gets the 本期还剩5 dialog, and confirming buys the 5: 100 → 95.
        buy(other, "1", 95);
        setCount(pop, "10");
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        alert("本期还剩5,是否购买剩余数量?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sweet(main, "购买成功,等待开奖");
        assertEquals(95, server.beans(ME));

        ProductDetailsActivity details = openDetails(main, "无线鼠标");
        pop = openDetailsPopup(details);
        // OTHER fills commodity 4 after ME's popup opens, so ME's value2 join gets 商品过期, and
        // confirming buys in period 2 for 2 beans: 95 → 93.
        buy(other, "4", 10);
        pop.findViewById(R.id.popupwindow_value2).performClick();
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        alert("商品过期,是否购买新的一期").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sweet(details, "购买成功");
        assertEquals(93, server.beans(ME));
        // findCommodity's result is itself a JSON string, hence the double parse; period 2's
        // buyNumber must hold ME's two numbers.
        JSONObject period2 = new JSONObject(new JSONObject(post("/commodity/findCommodity", "id", "4",
                "userId", server.memberId(ME), "betPeriods", "2")).getString("result"));
        assertEquals(2, period2.getJSONArray("buyNumber").length());
    }

    /** J17: PayActivty shows the shortfall and asks for both boxes; unpaid shows "支付失败", paid completes the buy on the screen that opened it. */
    @Test
    public void payTheShortfallUnpaidThenPaid() throws Exception {
        String other = loginMember(OTHER);
        rechargeBeans(OTHER, other, 10);
        // 3 beans against a 10-bean buy leaves 7 short, shown on PayActivty as 7欢乐豆 and 7元.
        rechargeBeans(ME, loginMember(ME), 3);
        MainActivity main = openMain();
        View pop = openCardPopup(main, "示例手机 X 64G");
        pop.findViewById(R.id.popupwindow_value2).performClick();
        pop.findViewById(R.id.popupwindow_joinbutton).performClick();
        PayActivty pay = (PayActivty) next(main);
        assertEquals("示例手机 X 64G", text(pay.getWindow().getDecorView(), R.id.pay_name));
        assertEquals("7欢乐豆", text(pay.getWindow().getDecorView(), R.id.pay_hld));
        assertEquals("7元", text(pay.getWindow().getDecorView(), R.id.pay_money));
        // The gates are checked in order: pay method, then agreement, then the payment itself,
        // each with its own toast.
        pay.findViewById(R.id.pay_payfor).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.pay_zfb).performClick();
        pay.findViewById(R.id.pay_payfor).performClick();
        assertEquals("请阅读选择《示例商城服务协议》", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.xy).performClick();
        pay.findViewById(R.id.pay_payfor).performClick();
        // With payments not set to paid, the payment fails, beans stay at 3 and the pay screen
        // stays open.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.beans(ME));
        assertFalse(pay.isFinishing());

        ProductDetailsActivity details;
        // From here on payments succeed; the finally block turns this off again even if an
        // assertion fails.
        PayTask.setPaidForTest(true);
        try {
            pay.findViewById(R.id.pay_payfor).performClick();
            sweet(main, "购买成功");
            assertTrue(pay.isFinishing());
            assertTrue(ShadowToast.showedToast("支付成功"));
            // The 3 beans plus the 7 paid cover the 10-bean buy, leaving 0.
            assertEquals(0, server.beans(ME));

            details = openDetails(main, "示例手机 X 64G");
            pop = openDetailsPopup(details);
            pop.findViewById(R.id.popupwindow_value1).performClick();
            pop.findViewById(R.id.popupwindow_joinbutton).performClick();
            pay = (PayActivty) next(details);
            // With 0 beans the whole 5-bean value1 buy is shortfall: 5元.
            assertEquals("5元", text(pay.getWindow().getDecorView(), R.id.pay_money));
            pay.findViewById(R.id.pay_zfb).performClick();
            pay.findViewById(R.id.xy).performClick();
            pay.findViewById(R.id.pay_payfor).performClick();
            sweet(details, "购买成功");

            // the period fills while paying: the 1005 dialog asks on this screen, and confirming buys in the new period
            details = openDetails(main, "无线鼠标");
            pop = openDetailsPopup(details);
            setCount(pop, "2");
            pop.findViewById(R.id.popupwindow_joinbutton).performClick();
            pay = (PayActivty) next(details);
            buy(other, "4", 10);
            pay.findViewById(R.id.pay_zfb).performClick();
            pay.findViewById(R.id.xy).performClick();
            pay.findViewById(R.id.pay_payfor).performClick();
            AlertDialog expired = alert("商品过期,是否购买新的一期");
            // The pay screen must stay open while the period question is unanswered.
            assertFalse(pay.isFinishing());
            expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            sweet(details, "购买成功");
        } finally {
            PayTask.setPaidForTest(false);
        }
        JSONObject period = new JSONObject(new JSONObject(post("/commodity/findCommodity", "id", "1",
                "userId", server.memberId(ME), "betPeriods", "1")).getString("result"));
        // Commodity 1, period 1 holds 15 of ME's numbers: 10 from the first paid buy and 5 from
        // the second.
        assertEquals(15, period.getJSONArray("buyNumber").length());
        assertEquals(0, server.beans(ME));
    }

    /** J18: the back arrow and Back ask on the payment screen itself; cancel stays, confirm leaves. */
    @Test
    public void cancellingAPaymentAsksFirst() {
        loginMember(ME);
        MainActivity main = openMain();
        // ME has no beans, so the starting count sends ME straight to PayActivty.
        openCardPopup(main, "示例手机 X 64G").findViewById(R.id.popupwindow_joinbutton).performClick();
        PayActivty pay = (PayActivty) next(main);
        pay.findViewById(R.id.back).performClick();
        AlertDialog ask = alert("您确定要取消支付吗");
        // owner unwraps the dialog's context to its Activity, which proves the question belongs to
        // the pay screen.
        assertSame(pay, owner(ask));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(mainLooper()).idle();
        assertFalse(pay.isFinishing());
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog again = alert("您确定要取消支付吗");
        // Back after a cancelled question builds a new dialog rather than showing the old one
        // again.
        assertNotSame(ask, again);
        assertSame(pay, owner(again));
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(mainLooper()).idle();
        assertTrue(pay.isFinishing());
    }

    /** J33: recharge from Mine with a preset, paid: the server credits the beans and the main screen says so. */
    @Test
    public void rechargeFromMinePaid() {
        loginMember(ME);
        MainActivity main = openMain();
        main.tabHost.setCurrentTab(3);
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.mine_congzhi).performClick();
        ChongzhiActivity cz = (ChongzhiActivity) next(main);
        // The wubai preset shows 500元. With pay method, agreement and paid mode set, 500 beans are
        // credited and the success dialog shows on the main screen, not on the recharge screen.
        cz.findViewById(R.id.wubai).performClick();
        assertEquals("500元", text(cz.getWindow().getDecorView(), R.id.jine));
        cz.findViewById(R.id.cbzfb).performClick();
        cz.findViewById(R.id.cbxy).performClick();
        PayTask.setPaidForTest(true);
        try {
            cz.findViewById(R.id.lijicz).performClick();
            sweet(main, "充值成功");
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertTrue(cz.isFinishing());
        assertEquals(500, server.beans(ME));
    }

    /** J33: from Home and the beans detail; agreement and pay method checked, a typed amount, unpaid fails, leaving asks. */
    @Test
    public void rechargeChecksUnpaidAndLeaving() {
        loginMember(ME);
        MainActivity main = openMain();
        homeHeader(main, R.id.home_fragment_kscz).performClick();
        ChongzhiActivity cz = (ChongzhiActivity) next(main);
        cz.findViewById(R.id.lijicz).performClick();
        // The agreement is checked before the pay method.
        assertEquals("请阅读并勾选服务协议", ShadowToast.getTextOfLatestToast());
        cz.findViewById(R.id.cbxy).performClick();
        // Ticking cbxy also opens XieyiActivity.
        assertStarted(cz, XieyiActivity.class);
        cz.findViewById(R.id.lijicz).performClick();
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        cz.findViewById(R.id.cbzfb).performClick();
        ((EditText) cz.findViewById(R.id.zijixie)).setText("88");
        assertEquals("88元", text(cz.getWindow().getDecorView(), R.id.jine));
        cz.findViewById(R.id.lijicz).performClick();
        sweet(cz, "购买失败!");
        // Unpaid: the server has an order number for ME, but no beans were credited.
        assertNotNull(server.lastOrderNo(ME));
        assertEquals(0, server.beans(ME));
        cz.findViewById(R.id.cz_back).performClick();
        AlertDialog ask = alert("您确定要取消充值吗?");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(mainLooper()).idle();
        assertTrue(cz.isFinishing());

        main.tabHost.setCurrentTab(3);
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.mine_happyBean_detail).performClick();
        HappyBeanDetailActivity beans = (HappyBeanDetailActivity) next(main);
        beans.findViewById(R.id.happybean_congzhi).performClick();
        assertTrue(next(beans) instanceof ChongzhiActivity);
    }

    /** Error path: a maintenance reply (8888) to the recharge order shows the maintenance dialog. */
    @Test
    public void maintenanceReplyShowsTheMaintenanceDialog() {
        loginMember(ME);
        MainActivity main = openMain();
        homeHeader(main, R.id.home_fragment_kscz).performClick();
        ChongzhiActivity cz = (ChongzhiActivity) next(main);
        cz.findViewById(R.id.ershi).performClick();
        cz.findViewById(R.id.cbzfb).performClick();
        cz.findViewById(R.id.cbxy).performClick();
        // With 8888 set the recharge order gets the maintenance reply; its dialog is titled 提示 and
        // the recharge screen stays open.
        server.setDown("8888");
        cz.findViewById(R.id.lijicz).performClick();
        assertEquals("系统更新维护中,请稍后再试!", sweet(cz, "提示").getContentText());
        assertFalse(cz.isFinishing());
    }

    // ---------- helpers ----------

    /** Buys as another member would, straight on the server. */
    private static void buy(String token, String commodityId, int number) {
        // The reply nests escaped JSON, so the check looks for the backslashed form of
        // "state":"100, which accepts any state starting with 100.
        String reply = post("/orderAction/buyOrder", "commodityId", commodityId, "number", String.valueOf(number),
                "state", "", "betPeriods", "", "token", token, "redId", "");
        assertTrue(reply, reply.contains("\\\"state\\\":\\\"100"));
    }

    private static View homeHeader(MainActivity main, int id) {
        // The header is a private field of the fragment tagged HomeFragment, read by reflection,
        // so that fragment must already be attached.
        View header = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag("HomeFragment"), "headerView");
        return header.findViewById(id);
    }

    private static View openCardPopup(Activity screen, String name) {
        // The one-element array lets the lambda hand the found card out, because a lambda can only
        // capture effectively final locals.
        View[] card = new View[1];
        waitUntil(() -> (card[0] = findCard(screen, name)) != null);
        View join = card[0].findViewById(R.id.commodity_join);
        (join != null ? join : card[0].findViewById(R.id.type_item_join)).performClick();
        return latestPopup().getContentView();
    }

    private static ProductDetailsActivity openDetails(Activity screen, String name) {
        View[] card = new View[1];
        waitUntil(() -> (card[0] = findCard(screen, name)) != null);
        card[0].performClick();
        ProductDetailsActivity details = (ProductDetailsActivity) next(screen);
        // Waits until the details screen has loaded its private product field, so the popups
        // opened from it have data.
        waitUntil(() -> ReflectionHelpers.<ProductCommodBean>getField(details, "product") != null);
        return details;
    }

    private static View openDetailsPopup(ProductDetailsActivity details) {
        details.findViewById(R.id.product_details_join).performClick();
        return latestPopup().getContentView();
    }

    private static void waitForCardText(Activity screen, String name, String left) {
        waitUntil(() -> {
            View card = findCard(screen, name);
            if (card == null) return false;
            View count = card.findViewById(R.id.commodity_participateNot);
            // Reads the left count from whichever count view the card's layout has.
            return left.equals(text(card, count != null ? R.id.commodity_participateNot : R.id.type_item_after_count));
        });
    }

    /** The card showing the name in any list of the screen, laid out on a tall screen so every card is there. */
    private static View findCard(Activity screen, String name) {
        // 20000 px tall at 480 wide, so each RecyclerView lays out every card and not only those
        // in view.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 20000);
        return findCard(root, name);
    }

    private static View findCard(View view, String name) {
        // Only direct children of a RecyclerView count as cards, so the returned view is the whole
        // card and its buttons can be found inside it.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), name)) return list.getChildAt(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View card = findCard(((ViewGroup) view).getChildAt(i), name);
                if (card != null) return card;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The red packet list that the popup shows, laid out. */
    private static ListView redPackets(Activity screen) {
        // Waits until the latest popup is the red packet one, then lays it out at 480x1200 so the
        // ListView creates its rows for getChildCount.
        waitUntil(() -> latestPopup().getContentView().findViewById(R.id.red_bag_listview) != null);
        View content = latestPopup().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 1200);
        assertTrue(latestPopup().isShowing());
        return (ListView) content.findViewById(R.id.red_bag_listview);
    }

    private static void setCount(View popup, String count) {
        ((EditText) popup.findViewById(R.id.popupwindow_edittext)).setText(count);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so two calls check two
        // successive starts.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
    }

    /** Waits for a shown SweetAlertDialog with this title on this screen. */
    private static SweetAlertDialog sweet(Activity screen, String title) {
        SweetAlertDialog[] found = new SweetAlertDialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The owner check keeps a dialog with the same title on another screen from
                // counting.
                if (d instanceof SweetAlertDialog && d.isShowing() && owner(d) == screen
                        && title.equals(((SweetAlertDialog) d).getTitleText())) {
                    found[0] = (SweetAlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the latest alert dialog to show this message. */
    private static AlertDialog alert(String message) {
        waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a null message into "null" instead of throwing.
            return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Context owner(Dialog dialog) {
        Context c = dialog.getContext();
        // A dialog's context may wrap the activity; unwrapping stops at the first Activity, or
        // returns the innermost context when there is none.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }
}
