/*
 * Robolectric tests for the shop app's period-details screen and the screens it opens. They run
 * against the test server and helpers of ShopTestBase. Each test first calls members to log both
 * accounts in, then buy to place purchases through the server's HTTP API. It then drives the
 * screens with real clicks and reads their private views by reflection. Replies arrive off the
 * main thread, so every check that depends on one waits through waitUntil, card, sweet or tick.
 * The order matters: buy needs the tokens that members stores.
 */
package com.example.abdc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.abdc.bean.BettingTimerBean;
import com.example.abdc.ui.activity.BeforeNotesActivity;
import com.example.abdc.ui.activity.ComputeDetailActivity;
import com.example.abdc.ui.activity.JoinDetailActivity;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.OtherDetailActivity;
import com.example.abdc.ui.activity.ProductDetailsActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.abdc.ui.adapter.BettingTimerAdapter;
import com.example.abdc.ui.holder.BeforeViewHolder;
import com.example.shop.R;
import com.example.shop.widget.CountDownerDigitalClock;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: product details, participants, the draw, past draws, compute details, participation numbers. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends ShopTestBase {
    /**
     * Account identifiers. server.memberId maps them to member ids, and the screens show them
     * masked.
     */
    private static final String ME = "13800100001", OTHER = "13800100002";
    /**
     * Login tokens from loginMember, set only by members. buy uses them, and the second test signs
     * out with one, so members must run first.
     */
    private String me, other;

    /** J19: a Home card opens the period with its state, title, progress, my numbers and the participants; pull to refresh; a participant's avatar opens that member. */
    @Test
    public void detailsShowPeriodAndRefresh() {
        // OTHER buys 2 shares, then ME buys 3, so 5 are sold. That gives progress 5 of 100, 95
        // left, and my numbers 10000003 to 10000005, since OTHER took 10000001 and 10000002.
        members(3, 6);
        buy(false, "1", 2);
        buy(true, "1", 3);
        ProductDetailsActivity d = openCard(openMain(), "示例手机 X 64G");
        assertEquals("示例手机 X 64G", text(d, "productTitleText"));
        assertEquals("全网通 64G 银色", text(d, "descText"));
        assertEquals("进行中", text(d, "stateText"));
        assertEquals("1", text(d, "periodsText"));
        assertEquals("95", text(d, "afterCountText"));
        assertEquals(5, ((ProgressBar) field(d, "progressBar")).getProgress());
        assertEquals(100, ((ProgressBar) field(d, "progressBar")).getMax());
        assertEquals("10000003\t10000004\t10000005", text(d, "joinNumberText"));
        assertEquals(View.GONE, visibility(d, "msgText"));
        assertEquals(View.VISIBLE, visibility(d, "noMoreText"));
        assertEquals(View.GONE, visibility(d, "loadMoreText"));
        // One row per purchase, newest first. Row 1 is OTHER's earlier purchase of 2.
        BettingTimerAdapter rows = field(d, "adapter");
        assertEquals(2, rows.getCount());
        View row = rows.getView(1, null, (ListView) field(d, "listView"));
        assertEquals("138****0002", ((TextView) row.findViewById(R.id.bettingtimer_user_username)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.bettingtimer_user_count)).getText().toString());

        // The member screen gets two different ids: the server's member id as UserId, and the row
        // bean's member id as MemberId.
        row.findViewById(R.id.bettingtimer_user_icon).performClick();
        Intent member = shadowOf(d).getNextStartedActivity();
        assertEquals(OtherDetailActivity.class.getName(), member.getComponent().getClassName());
        assertEquals(server.memberId(OTHER), member.getStringExtra("UserId"));
        assertEquals(((BettingTimerBean) rows.getItem(1)).getMemberId(), member.getStringExtra("MemberId"));
        assertNotEquals(member.getStringExtra("UserId"), member.getStringExtra("MemberId"));

        // Four more shares leave 91. The refresh is asynchronous, so the test waits on that text
        // before counting the new third row.
        buy(false, "1", 4);
        ((BGARefreshLayout) field(d, "refreshLayout")).beginRefreshing();
        waitUntil(() -> "91".equals(text(d, "afterCountText")));
        assertEquals(3, rows.getCount());
    }

    /** J19 errors: a commodity gone off the shelf shows "商品已下架!" and leaves; a stale login goes to login. */
    @Test
    public void offShelfLeavesAndStaleLoginGoesToLogin() {
        // OTHER gets enough beans for five buys of ten. The card is found before these buys, so
        // the click still reaches it afterwards.
        members(0, 5000);
        MainActivity main = openMain();
        View bike = card(main, "山地自行车");
        for (int i = 0; i < 5; i++) {
            buy(false, "18", 10);
        }
        ProductDetailsActivity d = (ProductDetailsActivity) clickNext(main, bike);
        SweetAlertDialog gone = sweet("商品已下架!");
        gone.dismiss();
        // The finish comes after the dialog is dismissed, so a second of main-looper time is run
        // first.
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(d.isFinishing());

        // Signing ME out makes the token in the app stale, so the next details request meets the
        // login-timeout path.
        post("/memberAction/signOut", "token", me);
        ProductDetailsActivity stale = (ProductDetailsActivity) clickNext(main, card(main, "示例手机 X 64G"));
        waitUntil(() -> stale.isFinishing());
        assertEquals("登录超时,请重新登录.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
    }

    /** J20: ten participants first with "load more"; the tap appends the next page, then "no more". */
    @Test
    public void loadMoreParticipants() {
        // Twelve single-share buys make twelve rows, two more than the first page of ten. With a
        // full page, msgText is visible; with two rows, as in the first test, it is GONE.
        members(0, 12);
        for (int i = 0; i < 12; i++) {
            buy(false, "1", 1);
        }
        ProductDetailsActivity d = openCard(openMain(), "示例手机 X 64G");
        assertEquals(View.VISIBLE, visibility(d, "msgText"));
        BettingTimerAdapter rows = field(d, "adapter");
        assertEquals(10, rows.getCount());
        Object newest = rows.getItem(0);
        assertEquals(View.VISIBLE, visibility(d, "loadMoreText"));
        ((View) field(d, "loadMoreText")).performClick();
        waitUntil(() -> rows.getCount() == 12);
        // The newest row stays at index 0, so the next page is appended rather than replacing the
        // list.
        assertEquals(newest, rows.getItem(0));
        assertEquals(View.VISIBLE, visibility(d, "noMoreText"));
        assertEquals(View.GONE, visibility(d, "loadMoreText"));
    }

    /** J21: the last share fills a period; the clock counts down, then the winner shows, with "恭喜您,中奖啦!" for the member who won. */
    @Test
    public void drawCountsDownThenShowsWinner() {
        // The server's countdown is set to three seconds so that tick reaches the winner quickly.
        server.setCountdownMs(3000);
        members(30, 0);
        // ME buys 29 shares. The popup's join button then buys the last one, which fills the
        // period and starts the draw.
        buy(true, "12", 29);
        ProductDetailsActivity d = openCard(openMain(), "保温杯 500ml");
        d.findViewById(R.id.product_details_join).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popupwindow_joinbutton).performClick();
        waitUntil(() -> "揭晓中".equals(text(d, "stateText")));
        CountDownerDigitalClock clock = field(d, "countdownClock");
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertEquals("正在为您揭晓,祝您中奖哦!", text(d, "myDescText"));
        tick(() -> "恭喜您,中奖啦!".equals(text(d, "myDescText")));
        // The shown lucky number must equal the server's record for commodity 12, period 1. The
        // join count is 30, that is 29 plus 1, and ME is the only buyer, so ME wins.
        assertEquals(server.exchange("12", "1").get("lotteryNo"), text(d, "luckyNumberText"));
        assertEquals("已揭晓", text(d, "stateText"));
        assertEquals("138****0001", text(d, "usernameText"));
        assertEquals("30", text(d, "joinCountText"));
        ((View) field(d, "avatarImage")).performClick();
        Intent winner = shadowOf(d).getNextStartedActivity();
        assertEquals(server.memberId(ME), winner.getStringExtra("UserId"));
        assertEquals(text(d, "userIdText"), winner.getStringExtra("MemberId"));
    }

    /** J21: a fast draw (lotterySpeed 1002) counts the rest of its ten seconds down, then shows the winner; the others read the other text. */
    @Test
    public void fastDrawRevealsWinnerToTheOthers() {
        // OTHER buys all ten shares of commodity 4, so period 1 is drawn with OTHER as winner. ME
        // bought nothing, so ME reads the consoling text.
        members(0, 10);
        buy(false, "4", 10);
        ProductDetailsActivity d = pastPeriod(openMain(), "无线鼠标");
        CountDownerDigitalClock clock = field(d, "countdownClock");
        assertEquals(View.VISIBLE, clock.getVisibility());
        Object lucky = server.exchange("4", "1").get("lotteryNo");
        // The clock counts down and then shows the lucky number itself, so the test ticks until
        // its text equals the server's value.
        tick(() -> lucky.equals(clock.getText().toString()));
        assertEquals("不要灰心,坚持,好运会眷顾你的!", text(d, "myDescText"));
        assertEquals("138****0002", text(d, "usernameText"));
        assertEquals("立即参与新的一期", text(d, "joinButton"));
    }

    /** J22: 图文详情 opens the commodity's page; before the details load, it, 计算详情, 参与详情 and 参与号码 do nothing. */
    @Test
    public void pictureDetailsAndTapsBeforeLoading() {
        MainActivity main = openMain();
        card(main, "蓝牙耳机").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProductDetailsActivity d;
        // The screen is started and tapped while this test holds the monitor of the server's shop
        // object. loaded is called only after the block ends, because it waits for the reply.
        synchronized (ReflectionHelpers.getField(server, "shop")) {
            // the server has not answered yet
            d = (ProductDetailsActivity) start(intent);
            for (int id : new int[]{R.id.product_details_twxq, R.id.product_details_jisuan,
                    R.id.product_details_joindetails, R.id.product_details_cyhm}) {
                header(d, id).performClick();
            }
            d.findViewById(R.id.product_details_join).performClick();
            assertNull(shadowOf(d).getNextStartedActivity());
        }
        // Only after the details load does the header open the web page, for this card's commodity
        // id 5.
        loaded(d);
        XieyiActivity page = (XieyiActivity) clickNext(d, header(d, R.id.product_details_twxq));
        assertEquals("图文详情", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(server.baseUrl() + "/commodity/getdetails?id=5",
                shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /** J23: past draws, 40 a page with load more; a row opens that period, an avatar the winner's page. */
    @Test
    public void pastDrawsLoadMoreRowAndAvatar() throws InterruptedException {
        // OTHER buys 41 times 20 shares of commodity 9, each buy filling a period. That makes 41
        // drawn periods, and the current one is 42.
        members(0, 820);
        for (int i = 0; i < 41; i++) {
            buy(false, "9", 20);
        }
        ProductDetailsActivity current = openCard(openMain(), "坚果礼盒");
        assertEquals("42", text(current, "periodsText"));
        BeforeNotesActivity notes = (BeforeNotesActivity) clickNext(current, header(current, R.id.product_details_wqjx));
        RecyclerView list = field(notes, "recyclerView");
        waitUntil(() -> list.getAdapter().getItemCount() == 40);
        // the reply is read on OkHttp's thread; the rows the list holds change only on the main thread
        CountDownLatch read = new CountDownLatch(1);
        // OkHttp's dispatcher calls the idle callback once no calls are left running. The latch
        // therefore opens after the load-more reply has been read.
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        requests.setIdleCallback(read::countDown);
        ((BGARefreshLayout) field(notes, "refreshLayout")).beginLoadingMore();
        assertTrue(read.await(15, TimeUnit.SECONDS));
        // The callback is cleared so that later requests do not reach the used latch.
        requests.setIdleCallback(null);
        // The list still holds 40 rows after the reply was read. This shows the new row is added
        // only later, on the main thread.
        assertEquals(40, list.getAdapter().getItemCount());
        waitUntil(() -> list.getAdapter().getItemCount() == 41);
        // Holders exist only after layout; without it findViewHolderForAdapterPosition would
        // return null.
        layout(notes);
        BeforeViewHolder row = (BeforeViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("41", row.countText.getText().toString());
        assertEquals("138****0002", row.luckerText.getText().toString());
        assertEquals("20", row.joinText.getText().toString());
        assertEquals(server.exchange("9", "41").get("lotteryNo"), row.luckyNumberText.getText().toString());
        row.iconImage.performClick();
        Intent member = shadowOf(notes).getNextStartedActivity();
        assertEquals(OtherDetailActivity.class.getName(), member.getComponent().getClassName());
        assertEquals(server.memberId(OTHER), member.getStringExtra("UserId"));
        assertEquals(row.userIdText.getText().toString(), member.getStringExtra("MemberId"));
        ProductDetailsActivity past = loaded(clickNext(notes, row.itemView));
        assertEquals("41", text(past, "periodsText"));
        assertEquals("已揭晓", text(past, "stateText"));
    }

    /** J24: 计算详情 shows the fixed value, A, B, the period and the lucky number, and the purchases A was summed from; under maintenance its dialog. */
    @Test
    public void computeDetailsOfADraw() {
        // OTHER buys 7 and ME buys 3 of commodity 4, filling period 1. OTHER holds 10000001 to
        // 10000007 and ME holds 10000008 to 10000010.
        members(3, 7);
        buy(false, "4", 7);
        buy(true, "4", 3);
        ProductDetailsActivity d = pastPeriod(openMain(), "无线鼠标");
        // The server is put into the "8888" maintenance state. The toast is reset first so the
        // latest toast can only come from this tap.
        server.setDown("8888");
        ShadowToast.reset();
        clickNext(d, header(d, R.id.product_details_jisuan));
        assertEquals("系统更新维护中,请稍后再试!", sweet("提示").getContentText());
        assertNotEquals("请求失败", ShadowToast.getTextOfLatestToast());
        server.setDown(null);
        ComputeDetailActivity c = (ComputeDetailActivity) clickNext(d, header(d, R.id.product_details_jisuan));
        // The lucky number is filled last, so the test waits for it before reading the other
        // values.
        waitUntil(() -> !text(c, "luckyNumberTextView").isEmpty());
        long a = Long.parseLong(text(c, "valueATextView"));
        assertEquals("10000001", text(c, "valueTextView"));
        assertEquals("10", text(c, "valueBTextView"));
        assertEquals("1", text(c, "qiTextView"));
        // The lucky number is 10000001 plus A mod B, with B being the 10 shares. For A = 123456789
        // it is 10000001 + 9 = 10000010.
        assertEquals(String.valueOf(10000001 + a % 10), text(c, "luckyNumberTextView"));
        assertEquals(server.exchange("4", "1").get("lotteryNo"), text(c, "luckyNumberTextView"));
        ListView list = field(c, "listView");
        // One header row plus the two purchases, so the loop starts at 1.
        assertEquals(1 + 2, list.getCount());
        long sum = 0;
        List<String> names = new ArrayList<>();
        for (int i = 1; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String date = ((TextView) row.findViewById(R.id.details_item_time)).getText().toString();
            // Each time keeps everything after its first eleven characters, with colons and dots
            // removed. A time part of 12:34:56.789 adds 123456789 to the sum, which must equal A.
            sum += Long.parseLong(date.substring(11).replace(":", "").replace(".", ""));
            names.add(((TextView) row.findViewById(R.id.details_item_user)).getText().toString());
        }
        assertEquals(a, sum);
        assertEquals("[138****0001, 138****0002]", names.toString());
    }

    /** J25: my numbers, the winner's and a participant's open the grid; 打开/收起 expands and collapses it. */
    @Test
    public void participationNumbersGrid() {
        members(3, 7);
        buy(false, "4", 7);
        buy(true, "4", 3);
        ProductDetailsActivity d = pastPeriod(openMain(), "无线鼠标");
        JoinDetailActivity mine = (JoinDetailActivity) clickNext(d, header(d, R.id.product_details_cyhm));
        // My three numbers come after OTHER's seven.
        assertEquals("[10000008, 10000009, 10000010]", grid(mine).toString());
        assertEquals("无线鼠标", ((TextView) mine.findViewById(R.id.join_details_title)).getText().toString());
        assertEquals("3", ((TextView) mine.findViewById(R.id.join_details_number)).getText().toString());
        assertEquals("3", ((TextView) mine.findViewById(R.id.join_details_count)).getText().toString());
        TextView toggle = (TextView) mine.findViewById(R.id.join_details_button);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.join_details_recyclerview);
        // the loading dialog has closed: the window gets the focus back, as Android delivers it
        layout(mine);
        mine.onWindowFocusChanged(true);
        int full = (int) ReflectionHelpers.getField(mine, "contentHeight");
        assertTrue(full > 0);
        assertEquals(0, list.getLayoutParams().height);
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
        // Opening and closing are animated, and 400 ms of main-looper time lets the height reach
        // its end value.
        shadowOf(mainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(full, list.getLayoutParams().height);
        // focus returns while the grid is open, and again once it is shut: it keeps its state and full height
        layout(mine);
        mine.onWindowFocusChanged(true);
        assertEquals(full, list.getLayoutParams().height);
        toggle.performClick();
        assertEquals("打开", toggle.getText().toString());
        shadowOf(mainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, list.getLayoutParams().height);
        // The grid is closed, focus returns, and it is opened again, to check that it still
        // expands to the full height.
        layout(mine);
        mine.onWindowFocusChanged(true);
        toggle.performClick();
        shadowOf(mainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(full, list.getLayoutParams().height);

        JoinDetailActivity winner = (JoinDetailActivity) clickNext(d, header(d, R.id.product_details_joindetails));
        // The winner's grid holds as many numbers as the server's bettingTrips for that draw.
        assertEquals(server.exchange("4", "1").get("bettingTrips"), String.valueOf(grid(winner).size()));
        BettingTimerAdapter rows = field(d, "adapter");
        // Row 1 is OTHER's purchase of 7, so its grid starts at 10000001.
        JoinDetailActivity theirs = (JoinDetailActivity) clickNext(d, rows.getView(1, null, (ListView) field(d, "listView")));
        assertEquals(7, grid(theirs).size());
        assertEquals("10000001", grid(theirs).get(0));
    }

    /** J27: from a drawn period the new-period button opens the current period; the Home icon returns to the Home tab. */
    @Test
    public void newPeriodAndHome() {
        members(0, 10);
        buy(false, "4", 10);
        MainActivity main = openMain();
        ProductDetailsActivity past = pastPeriod(main, "无线鼠标");
        // Tab 2 is selected first so that the return to tab 0 can be seen.
        main.tabHost.setCurrentTab(2);
        past.findViewById(R.id.product_details_join).performClick();
        assertTrue(past.isFinishing());
        ProductDetailsActivity now = (ProductDetailsActivity) next(past);
        // The new screen gets no betPeriods extra, so it loads the current period, which is 2.
        assertNull(now.getIntent().getStringExtra("betPeriods"));
        waitUntil(() -> "2".equals(text(now, "periodsText")));
        assertEquals("进行中", text(now, "stateText"));
        now.findViewById(R.id.Home).performClick();
        assertTrue(now.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(now).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> main.tabHost.getCurrentTab() == 0);
    }

    // ---------- helpers ----------

    /** OTHER and then ME log in with these beans; the app is left logged in as ME. */
    private void members(int myBeans, int otherBeans) {
        // OTHER logs in first and ME last. The app keeps the last login, ME. A count of zero skips
        // the recharge.
        other = loginMember(OTHER);
        if (otherBeans > 0) {
            rechargeBeans(OTHER, other, otherBeans);
        }
        me = loginMember(ME);
        if (myBeans > 0) {
            rechargeBeans(ME, me, myBeans);
        }
    }

    /** A purchase with the params the details popup sends. */
    private void buy(boolean mine, String commodityId, int number) {
        // betPeriods and redId are sent empty.
        String reply = post("/orderAction/buyOrder", "userId", server.memberId(mine ? ME : OTHER), "commodityId", commodityId,
                "number", String.valueOf(number), "betPeriods", "", "token", mine ? me : other, "redId", "");
        // The state check matches backslash-escaped quotes, so it expects the JSON to appear as an
        // escaped string inside the reply. The reply is the failure message.
        assertTrue(reply, reply.contains("\\\"state\\\":\\\"100"));
    }

    /**
     * The cast is to whatever type the caller assigns to. A wrong type fails at the call site with
     * a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object screen, String name) {
        return (T) ReflectionHelpers.getField(screen, name);
    }

    private static String text(Object screen, String name) {
        return ((TextView) field(screen, name)).getText().toString();
    }

    private static int visibility(Object screen, String name) {
        return ((View) field(screen, name)).getVisibility();
    }

    /**
     * The ids are searched only inside the headerView field.
     */
    private static View header(ProductDetailsActivity d, int id) {
        return ((View) field(d, "headerView")).findViewById(id);
    }

    /**
     * Clicks the view, then returns the activity that next(from) yields for the started intent.
     */
    private static Activity clickNext(Activity from, View view) {
        view.performClick();
        return next(from);
    }

    /**
     * A non-empty period text is taken as the sign that the details reply has arrived.
     */
    private static ProductDetailsActivity loaded(Activity screen) {
        final ProductDetailsActivity d = (ProductDetailsActivity) screen;
        waitUntil(() -> !text(d, "periodsText").isEmpty());
        return d;
    }

    private static ProductDetailsActivity openCard(MainActivity main, String name) {
        return loaded(clickNext(main, card(main, name)));
    }

    /** Home card → details → 往期揭晓 → the newest draw's row → that period's details. */
    private static ProductDetailsActivity pastPeriod(MainActivity main, String name) {
        ProductDetailsActivity current = openCard(main, name);
        BeforeNotesActivity notes = (BeforeNotesActivity) clickNext(current, header(current, R.id.product_details_wqjx));
        RecyclerView list = field(notes, "recyclerView");
        // Layout is needed so the list binds holders; row 0 is the newest draw.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        layout(notes);
        return loaded(clickNext(notes, list.findViewHolderForAdapterPosition(0).itemView));
    }

    /** Idles while the clock's ticks come due, until the condition holds. */
    private static void tick(Callable<Boolean> done) {
        waitUntil(() -> {
            // Each poll advances the main looper by 100 ms, so the clock's posted ticks run before
            // the condition is checked.
            shadowOf(mainLooper()).idleFor(Duration.ofMillis(100));
            return done.call();
        });
    }

    /**
     * Reads the numbers once the adapter has at least one. Each position is bound into a fresh
     * holder of view type 0, outside the list, so layout is not needed.
     */
    private static List<String> grid(JoinDetailActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.join_details_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            numbers.add(((TextView) holder.itemView).getText().toString());
        }
        return numbers;
    }

    /** The list item (a card) that shows this title, laid out on a tall screen. */
    private static View card(Activity screen, String name) {
        // A one-element array lets the lambda hand back the card it found.
        View[] found = new View[1];
        waitUntil(() -> {
            // The screen is laid out again on every poll so that newly bound items are searched.
            // The climb stops at the view whose parent is a RecyclerView. If there is none, v
            // becomes null and polling goes on.
            View v = find(layout(screen), name);
            while (v != null && !(v.getParent() instanceof RecyclerView)) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return (found[0] = v) != null;
        });
        return found[0];
    }

    private static View layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // An exact 480 by 20000 pixel size is tall enough for every list item to be laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 20000);
        return root;
    }

    /**
     * Depth-first and pre-order, it returns the first TextView whose text equals the given one, or
     * null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SweetAlertDialog sweet(String title) {
        SweetAlertDialog[] found = new SweetAlertDialog[1];
        waitUntil(() -> {
            // Dismissed dialogs still count as shown, so isShowing filters them out. The title
            // must match exactly.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof SweetAlertDialog && dialog.isShowing() && title.equals(((SweetAlertDialog) dialog).getTitleText())) {
                    found[0] = (SweetAlertDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
