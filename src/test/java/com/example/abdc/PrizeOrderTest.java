/*
 * Robolectric tests of the prize order screen and the screens it leads to: bean exchange, goods to
 * an address, phone top-up, recycle, receipt, agreement and win dialog. win() logs PHONE in,
 * recharges and buys a whole period, then waits for the server's exchange record. It also stores
 * the token that later posts use, so each test calls it first. open() starts OrderActivity with
 * the extras a win notice carries. step() lays out the order list at a fixed size to read one
 * drawn step, and choose() walks the option selection. Outcomes are checked on the server records
 * and on the order text after a pause/resume reload.
 */
package com.example.abdc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.abdc.ui.activity.DialogLucklyActivity;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.OrderActivity;
import com.example.abdc.ui.activity.PathActivity;
import com.example.abdc.ui.activity.ProductAffirmActivity;
import com.example.abdc.ui.activity.ProductDetailsActivity;
import com.example.abdc.ui.activity.RechargePhoneActivity;
import com.example.abdc.ui.activity.RecycleActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrizeOrderTest extends ShopTestBase {
    private static final String PHONE = "13800090002";
    /**
     * Set by win and reused by every later post in the same test.
     */
    private String token;

    /** J51: from the Mine records, the order shows the server's record; logged out or a stale token goes to login. */
    @Test
    public void openOrderFromRecordsAndLogin() throws Exception {
        // Buying 10 of commodity 4 fills period 1, so the server creates its exchange record.
        win("4", 10, 10);
        MainActivity main = openMain();
        main.tabHost.setCurrentTab(3);
        shadowOf(mainLooper()).idle();
        ViewPager pager = (ViewPager) main.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                .getView().findViewById(R.id.mine_viewpager);
        pager.setCurrentItem(2);
        Fragment lucky = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        waitUntil(() -> lucky.getView() != null && records(lucky).getAdapter() != null
                && records(lucky).getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder holder = records(lucky).getAdapter().createViewHolder(records(lucky), 0);
        records(lucky).getAdapter().bindViewHolder(holder, 0);
        while (app().getNextStartedActivity() != null) ;
        holder.itemView.performClick();
        Intent opened = app().getNextStartedActivity();
        OrderActivity order = (OrderActivity) start(opened);

        // The server sends luckyTime in English "MMM d, yyyy h:mm:ss a" form, and the order shows
        // it as "yyyy-MM-dd HH:mm:ss". The test reformats it, in the default time zone both ways,
        // to compare.
        Object luckyTime = server.exchange("4", "1").get("luckyTime");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.ENGLISH).parse((String) luckyTime)),
                text(step(order, 0, 3), R.id.order_item1_time));
        assertEquals("无线鼠标", text(order, R.id.order_title));
        assertEquals("10", text(order, R.id.order_joinNumber));
        assertEquals("请确认商品的接收形式", text(order, R.id.order_header_title));
        View choose = step(order, 1, 3);
        assertEquals("我要兑换10个欢乐豆", text(choose, R.id.order_item2_title));
        assertEquals("兑换商品", text(choose, R.id.radioButton_product));
        // For this commodity the money option is visible. topUpPhone checks the case where it is
        // hidden.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.radioButton_money).getVisibility());

        // An empty stored id sends the reopened order to login and finishes it.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "id", "");
        Activity out = start(opened);
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        // Restores the id but signs the token out on the server. Reopening then gets the timeout
        // toast and goes to login.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "id", server.memberId(PHONE));
        post("/memberAction/signOut", "token", token);
        start(opened);
        waitUntil(() -> "登录超时!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }

    /** J52: the agreement must be ticked; the confirmed exchange credits the beans and the order shows it. */
    @Test
    public void exchangeForBeans() {
        win("4", 10, 10);
        OrderActivity order = open("4", "1").get();
        View choose = step(order, 1, 3);
        choose.findViewById(R.id.radioButton_happybean).performClick();
        choose.findViewById(R.id.order_item1_button).performClick();
        // Confirming before the agreement is ticked only shows this toast.
        assertEquals("请阅读夺宝协议", ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.order_item2_checkBox).performClick();
        choose.findViewById(R.id.order_item1_button).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您是否确定要兑换10个欢乐豆?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "已兑换欢乐豆".equals(text(order, R.id.order_header_title)));
        // The recharge of 10 was spent on the purchase, so a balance of exactly 10 comes from the
        // exchange alone.
        assertEquals(10, server.beans(PHONE));
        assertEquals("已选择使用方式", text(step(order, 1, 3), R.id.order_item2_yiwen));
        assertEquals("兑换欢乐豆", text(step(order, 1, 3), R.id.order_item2_desc));
        assertEquals("兑换成功", text(step(order, 2, 3), R.id.order_item3_title));
        assertEquals("您已兑换10个欢乐豆,请到欢乐豆明细页面查看余额", text(step(order, 2, 3), R.id.order_item3_desc));

        step(order, 2, 3).findViewById(R.id.order_item3_button).performClick();
        // The third step's button opens the bean detail. The first ledger row there is the
        // exchange credit of 10.
        Activity beans = start(app().getNextStartedActivity());
        waitUntil(() -> "10".equals(text(beans, R.id.happybean_count)));
        RecyclerView ledger = (RecyclerView) beans.findViewById(R.id.happybean_recyclerview);
        RecyclerView.ViewHolder row = ledger.getAdapter().createViewHolder(ledger, 0);
        ledger.getAdapter().bindViewHolder(row, 0);
        assertEquals("商品兑换", text(row.itemView, R.id.bean_item_type));
        assertEquals("+ 10", text(row.itemView, R.id.bean_item_count));
    }

    /** J53: with no default address, one picked from the list is submitted and the order shows the delivery. */
    @Test
    public void exchangeForGoodsToPickedAddress() {
        win("4", 10, 10);
        // The address is added with state 1001. The affirm screen then refuses to confirm until
        // one is picked.
        post("/addressAction/addWapAddress", "token", token, "userId", server.memberId(PHONE), "province", "广东省",
                "city", "深圳市", "area", "南山区", "consignee", "李四", "consigneeMobile", PHONE,
                "detailedAddress", "科技园1号", "state", "1001");
        ActivityController<OrderActivity> order = open("4", "1");
        ProductAffirmActivity affirm = (ProductAffirmActivity) choose(order.get(), R.id.radioButton_product);
        waitUntil(() -> affirm.findViewById(R.id.product_affirm_checkAddress).getVisibility() == View.VISIBLE);
        affirm.findViewById(R.id.product_addirm_button).performClick();
        assertEquals("请确认收货地址", ShadowToast.getTextOfLatestToast());

        affirm.findViewById(R.id.product_addirm_address).performClick();
        // The picker is started for result. The test runs it, taps row 0, and hands its result
        // code and intent back to affirm by hand.
        Intent pick = shadowOf(affirm).getNextStartedActivityForResult().intent;
        PathActivity path = (PathActivity) start(pick);
        ListView list = (ListView) path.findViewById(R.id.addressrec);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(affirm).receiveResult(pick, shadowOf(path).getResultCode(), shadowOf(path).getResultIntent());
        assertEquals("李四", text(affirm, R.id.product_affirm_name));
        affirm.findViewById(R.id.product_addirm_button).performClick();
        waitUntil(affirm::isFinishing);
        // The confirmed exchange is stored on the server with shopState 1002 and the picked
        // consignee.
        assertEquals("1002", server.exchange("4", "1").get("shopState"));
        assertEquals("李四", server.exchange("4", "1").get("consignee"));

        // Pausing and resuming reloads the order from the server.
        order.pause().resume();
        waitUntil(() -> "已兑换商品".equals(text(order.get(), R.id.order_header_title)));
        View chosen = step(order.get(), 1, 3);
        assertEquals("已确认收货地址", text(chosen, R.id.order_item2_yiwen));
        assertEquals("李四", text(chosen, R.id.order_item2_addressName));
        // Province, city, area and detailed address, joined without separators.
        assertEquals("广东省深圳市南山区科技园1号", text(chosen, R.id.order_item2_address));
        assertEquals("商家审核中...", text(step(order.get(), 2, 3), R.id.order_item3_title));
    }

    /** J54: a phone-card prize is topped up to a checked phone number. */
    @Test
    public void topUpPhone() {
        // Commodity 15 needs 50 beans. For it, the product option is relabelled and the money
        // option is hidden.
        win("15", 50, 50);
        ActivityController<OrderActivity> order = open("15", "1");
        View choose = step(order.get(), 1, 3);
        assertEquals("充值到手机", text(choose, R.id.radioButton_product));
        assertEquals(View.GONE, choose.findViewById(R.id.radioButton_money).getVisibility());
        RechargePhoneActivity recharge = (RechargePhoneActivity) choose(order.get(), R.id.radioButton_product);
        assertEquals("充值卡充值", text(recharge, R.id.toolbar_title));
        ((EditText) recharge.findViewById(R.id.recharge_phone_phone)).setText("12345");
        recharge.findViewById(R.id.recharge_phone_button).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.recharge_phone_phone)).setText("13800091111");
        recharge.findViewById(R.id.recharge_phone_button).performClick();
        waitUntil(recharge::isFinishing);
        assertEquals("13800091111", server.exchange("15", "1").get("mobile"));

        order.pause().resume();
        waitUntil(() -> "已充值到手机".equals(text(order.get(), R.id.order_header_title)));
        assertEquals("充值到手机", text(step(order.get(), 1, 3), R.id.order_item2_desc));
    }

    /** J55: the saved payee fills the recycle form; empty fields are named; the recycle is recorded. */
    @Test
    public void recycleToAlipay() {
        // 20 beans pay for two purchases of 10, so the second buy fills period 2.
        win("4", 10, 20);
        // A recycle record for period 1 stores the payee that later prefills the period 2 form.
        post("/exchangeRecordAction/addExchangeRecord", "token", token, "userId", server.memberId(PHONE), "state", "1003",
                "commodityId", "4", "betPeriods", "1", "lotteryNo", "", "alipayNickName", "小明",
                "account", "xm@example.com", "alipayState", "1001", "alipayPhone", "13800090003");
        buy("4", 10);
        waitUntil(() -> server.exchange("4", "2") != null);
        RecycleActivity recycle = (RecycleActivity) choose(open("4", "2").get(), R.id.radioButton_money);
        EditText name = (EditText) recycle.findViewById(R.id.recycle_nickname);
        EditText account = (EditText) recycle.findViewById(R.id.recycle_paynumber);
        EditText phone = (EditText) recycle.findViewById(R.id.recycle_phone);
        waitUntil(() -> "小明".equals(name.getText().toString()));
        assertEquals("xm@example.com", account.getText().toString());
        assertEquals("13800090003", phone.getText().toString());

        // Each field is emptied in turn, which shows the check order: name, then account, then
        // phone.
        name.setText("");
        recycle.findViewById(R.id.recycle_button).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("小红");
        account.setText("");
        recycle.findViewById(R.id.recycle_button).performClick();
        assertEquals("请输入提现账户", ShadowToast.getTextOfLatestToast());
        account.setText("xh@example.com");
        phone.setText("");
        recycle.findViewById(R.id.recycle_button).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800090004");
        recycle.findViewById(R.id.recycle_button).performClick();
        waitUntil(recycle::isFinishing);
        assertEquals("1003", server.exchange("4", "2").get("shopState"));
        assertEquals("小红", server.exchange("4", "2").get("alipayNickName"));
    }

    /** J56: shipped goods are confirmed as received, on the server and in the order. */
    @Test
    public void confirmReceipt() {
        win("4", 10, 10);
        post("/addressAction/addWapAddress", "token", token, "userId", server.memberId(PHONE), "province", "广东省",
                "city", "深圳市", "area", "南山区", "consignee", "张三", "consigneeMobile", PHONE,
                "detailedAddress", "科技园1号", "state", "1002");
        // Backslashes are stripped from the reply. The id is cut out after the first "id":" token,
        // which is 6 characters long, so the +6 lands on the value's first character, and the
        // value runs up to the next quote.
        String address = post("/addressAction/findDefault", "token", token).replace("\\", "");
        int at = address.indexOf("\"id\":\"") + 6;
        post("/exchangeRecordAction/addExchangeRecord", "token", token, "userId", server.memberId(PHONE), "state", "1002",
                "commodityId", "4", "betPeriods", "1", "lotteryNo", "", "addressId", address.substring(at, address.indexOf('"', at)));
        // After review the order shows 5 steps. Step 3 carries the logistics and step 4 the
        // receive button.
        server.review("4", "1");
        OrderActivity order = open("4", "1").get();
        assertEquals("顺丰速运", text(step(order, 3, 5), R.id.order_item4_wuliu));
        assertEquals(server.exchange("4", "1").get("logisticsNo"), text(step(order, 3, 5), R.id.order_item4_number));
        // The update time must be a full date and time in yyyy-MM-dd HH:mm:ss form.
        assertTrue(text(step(order, 3, 5), R.id.order_item4_gx).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        View receive = step(order, 4, 5);
        assertEquals(View.VISIBLE, receive.findViewById(R.id.order_item5_button).getVisibility());
        receive.findViewById(R.id.order_item5_button).performClick();
        // The server must first record recipientState 1002. Then step 4 shows the consignee and
        // hides its button.
        waitUntil(() -> "1002".equals(server.exchange("4", "1").get("recipientState")));
        waitUntil(() -> text(step(order, 4, 5), R.id.order_item5_gx).startsWith("收货人: 张三"));
        assertEquals(View.GONE, step(order, 4, 5).findViewById(R.id.order_item5_button).getVisibility());
    }

    /** J57: the exchange agreement opens in the web page screen. */
    @Test
    public void agreementOpensInXieyi() {
        win("4", 10, 10);
        OrderActivity order = open("4", "1").get();
        step(order, 1, 3).findViewById(R.id.order_item2_ll).performClick();
        Intent page = shadowOf(order).getNextStartedActivity();
        assertEquals(XieyiActivity.class.getName(), page.getComponent().getClassName());
        // The agreement URL is the server base plus a fixed help-center path, passed as the url
        // extra.
        assertEquals(server.baseUrl() + "/wap/helpcenter/exampleduihuan.htm", page.getStringExtra("url"));
        assertEquals("《示例商城夺宝协议》", text(start(page), R.id.toolbar_title));
    }

    /** J58: join the commodity again from the order, and replay the win dialog from its header. */
    @Test
    public void joinAgainAndReplayWinDialog() {
        win("4", 10, 10);
        // Opening and tapping happen while the server's shop object is locked. The join tap is
        // therefore checked before the order's record has loaded, and it starts nothing.
        synchronized (ReflectionHelpers.getField(server, "shop")) {
            // the record has not come yet: the tap does nothing
            OrderActivity early = open("4", "1").get();
            early.findViewById(R.id.order_joinbutton).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
        }
        OrderActivity order = open("4", "1").get();
        // Outside the lock the test waits for the title to know the record has arrived before
        // tapping join.
        waitUntil(() -> "无线鼠标".equals(((TextView) ReflectionHelpers.getField(order, "titleView")).getText().toString()));
        order.findViewById(R.id.order_joinbutton).performClick();
        Intent details = shadowOf(order).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("productId"));
        // Joining again passes an empty betPeriods extra, not the won period.
        assertEquals("", details.getStringExtra("betPeriods"));

        order.findViewById(R.id.order_header_luckly).performClick();
        DialogLucklyActivity dialog = (DialogLucklyActivity) start(app().getNextStartedActivity());
        assertEquals("无线鼠标", text(dialog, R.id.luckly_pop_title));
        // The replayed dialog shows the commodity title and the count 1.
        assertEquals("1", text(dialog, R.id.luckly_pop_count));
        dialog.findViewById(R.id.luckly_pop_look).performClick();
        assertTrue(dialog.isFinishing());
    }

    // ---------- helpers ----------

    /** A member who buys a whole period of the commodity with beans from a paid recharge, once it is drawn. */
    private void win(String commodityId, int number, int money) {
        // Assigns the token field that later posts in the test depend on.
        token = loginMember(PHONE);
        rechargeBeans(PHONE, token, money);
        buy(commodityId, number);
        // Period 1 is always the period won here, since the member buys the whole of it.
        waitUntil(() -> server.exchange(commodityId, "1") != null);
    }

    private void buy(String commodityId, int number) {
        String reply = post("/orderAction/buyOrder", "userId", server.memberId(PHONE), "commodityId", commodityId,
                "number", String.valueOf(number), "state", "", "betPeriods", "", "token", token, "redId", "");
        assertTrue(reply, reply.contains("1001"));
    }

    /** The prize order as the win notice opens it. */
    private static ActivityController<OrderActivity> open(String commodityId, String period) {
        // Needs the server's exchange record to exist, for its lotteryNo. State is always 1001.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("commodityId", commodityId).putExtra("betPeriods", period)
                .putExtra("lotteryNo", (String) server.exchange(commodityId, period).get("lotteryNo"))
                .putExtra("state", "1001");
        return Robolectric.buildActivity(OrderActivity.class, notice).setup();
    }

    /** Ticks the agreement, picks the option and confirms; returns the screen that opens. */
    private static Activity choose(OrderActivity order, int option) {
        View choose = step(order, 1, 3);
        choose.findViewById(R.id.order_item2_checkBox).performClick();
        choose.findViewById(option).performClick();
        choose.findViewById(R.id.order_item1_button).performClick();
        return start(app().getNextStartedActivity());
    }

    /** Step i of the order as drawn, once the order shows count steps. */
    private static View step(OrderActivity order, int i, int count) {
        ListView list = (ListView) order.findViewById(R.id.order_listview);
        // The adapter holds one more item than there are steps, so step i is child i+1. For
        // example, with 3 steps the count is 4 and step 1 is child 2.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1);
        // Children exist only after a measure and layout. The fixed 1080×6000 size is tall enough
        // to create a child for every step.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getChildAt(i + 1);
    }

    private static RecyclerView records(Fragment page) {
        // Fails if the page has no view yet, so callers wait for one first.
        return (RecyclerView) page.getView().findViewById(R.id.class_type_recyclerView);
    }

    private static org.robolectric.shadows.ShadowApplication app() {
        // The application-wide started-activity queue, which also sees starts made from contexts
        // other than one activity.
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
