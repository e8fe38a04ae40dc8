/*
 * Robolectric tests of the fourth tab of MainActivity, run against the shared test server. Each
 * test first sets up server state through direct posts: login, bean recharge, purchases and red
 * packets. It then opens the screens and reads their views. The helpers reach the tab's fragment
 * through fl_container and its three record pages through the pager's FragmentPagerAdapter. They
 * read a list row by creating and binding a fresh view holder, so no layout pass is needed. Server
 * replies arrive asynchronously, so most asserts sit behind waitUntil. Down codes and added
 * commodities persist across the steps of a test, so the order of steps matters.
 */
package com.example.abdc;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.abdc.ui.activity.ChongzhiActivity;
import com.example.abdc.ui.activity.HappyBeanDetailActivity;
import com.example.abdc.ui.activity.JoinDetailActivity;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.OrderActivity;
import com.example.abdc.ui.activity.OtherDetailActivity;
import com.example.abdc.ui.activity.ProductDetailsActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;
import com.example.shop.widget.PagerSlidingTabStrip;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends ShopTestBase {
    /**
     * The two members' phone numbers. Server helpers are keyed by phone, and member ids are
     * derived from them with server.memberId.
     */
    static final String A = "13800120001", B = "13800120002";

    /** J31: logged out, the Mine tab opens login once; logged in, the header and empty lists come from the server. */
    @Test
    public void headerLoggedOutThenLoggedIn() {
        MainActivity main = openMain();
        mineTab(main);
        // Idling the main looper lets the tab's start logic run before its started intents are
        // inspected.
        shadowOf(mainLooper()).idle();
        // A one-element array, because the anonymous Callable can only capture effectively final
        // locals. It counts every LoginActivity intent seen, so the later assertEquals(1) shows
        // login was opened exactly once, not once per check.
        final int[] logins = {0};
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                // Drains the whole started-activity queue on every check, skipping intents for
                // other screens.
                while ((i = shadowOf(main).getNextStartedActivity()) != null) {
                    if (i.getComponent().getClassName().equals(LoginActivity.class.getName())) logins[0]++;
                }
                return logins[0] > 0;
            }
        });
        assertEquals(1, logins[0]);

        // With 50 beans and one red packet on the server, the header should later read 50 and 1.
        String token = loginMember(A);
        rechargeBeans(A, token, 50);
        server.addRedPacket(A, 5, "1001", 0);
        // A fresh MainActivity is opened so the tab loads again, now with the logged-in member.
        final MainActivity again = openMain();
        final Fragment fragment = mineTab(again);
        final View mine = fragment.getView();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // ViewPager keeps one page on each side of the current one by default, so only
                // pages 0 and 1 have views at item 0. Page 2 is waited for only after paging to
                // it.
                return ReflectionHelpers.getField(fragment, "userInfo") != null && shown(page(again, 0), R.id.class_type_fl)
                        && shown(page(again, 1), R.id.class_type_fl);
            }
        });
        assertEquals("50", text(mine, R.id.mine_happybean));
        assertEquals("1", text(mine, R.id.mine_redbag));
        String name = text(mine, R.id.mine_username);
        // Only the prefix and suffix are pinned, so the way the middle digits are shown is left
        // free.
        assertTrue(name, name.startsWith("138") && name.endsWith("0001"));
        ((ViewPager) mine.findViewById(R.id.mine_viewpager)).setCurrentItem(2);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown(page(again, 2), R.id.class_type_fl);
            }
        });
    }

    /** J32: three tabs of records, the strip follows pager and taps, rows open what their state says. */
    @Test
    public void recordsInThreeTabs() {
        // 100 beans cover both purchases (5 + 10). Commodity 4 shows up in tab 1 and again, as a
        // win record with a server exchange, in tab 2.
        String token = loginMember(A);
        rechargeBeans(A, token, 100);
        buy(A, token, "1", 5);
        buy(A, token, "4", 10);
        final MainActivity main = openMain();
        View mine = mineTab(main).getView();
        ViewPager pager = (ViewPager) mine.findViewById(R.id.mine_viewpager);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) mine.findViewById(R.id.PagerSlidingTab);

        View going = row(main, 0, 0);
        assertEquals("示例手机 X 64G", text(going, R.id.type_item_title));
        assertEquals("5人次", text(going, R.id.mine_type_participate));
        assertEquals("继续购买", text(going, R.id.type_item_join));
        going.performClick();
        // Tapping the row itself opens the product, keyed by productId "1". The join-data view
        // inside the same row opens JoinDetailActivity instead.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("productId"));
        going.findViewById(R.id.mine_type_join_data).performClick();
        assertEquals(JoinDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, strip.selectedPosition);
        assertSame(page(main, 1), ReflectionHelpers.getField(
                ((com.example.shop.widget.ScrollableLayout) mine.findViewById(R.id.mine_dragtopLayout)).getHelper(), "scrollable"));
        View drawn = row(main, 1, 0);
        assertEquals("无线鼠标", text(drawn, R.id.type_item_title));
        assertEquals("请选择兑换方式 >", text(drawn, R.id.mine_type_product_convert));
        drawn.findViewById(R.id.mine_type_product_convert).performClick();
        // This intent is taken from the application's queue, not from main's.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("4", order.getStringExtra("commodityId"));
        assertEquals("1", order.getStringExtra("betPeriods"));
        drawn.performClick();
        // Tapping the drawn row also passes betPeriods "1".
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("betPeriods"));

        pager.setCurrentItem(2);
        // Paging from code must move the strip's selection as well.
        assertEquals(2, strip.selectedPosition);
        View lucky = row(main, 2, 0);
        assertEquals("10人次", text(lucky, R.id.mine_type_people_count));
        lucky.performClick();
        order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The lotteryNo extra must equal the server's exchange record for commodity 4, period 1.
        assertEquals(server.exchange("4", "1").get("lotteryNo"), order.getStringExtra("lotteryNo"));

        // after loading page 2, coming back to the screen shows page 1 again
        for (int i = 1; i <= 40; i++) {
            // Adds 40 commodities bought once each, so tab 0 now holds 41 going records. The first
            // load shows 40 of them, and load more adds the 41st.
            buy(A, token, server.addCommodity("1", "新品 " + i), 1);
        }
        // Built through a controller so that it can be paused and resumed later.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        mineTab(again.get());
        final Fragment first = page(again.get(), 0);
        final RecyclerView list = ReflectionHelpers.getField(first, "recyclerView");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Also waits for OkGo to have no running calls, so no earlier request can land
                // after the load more.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 40
                        && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            }
        });
        ((BGARefreshLayout) ReflectionHelpers.getField(first, "refreshLayout")).beginLoadingMore();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 41;
            }
        });
        // Pausing and resuming reloads the list. Once loading is false, it must be back to the
        // first 40 rows, with the newest commodity first.
        again.pause().resume();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !(boolean) ReflectionHelpers.getField(first, "loading");
            }
        });
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals("新品 40", text(bind(list, 0), R.id.type_item_title));
    }

    /** J26: from an avatar in past draws, another member's three tabs; the Mine header keeps my own data. */
    @Test
    public void otherMembersPage() {
        // B buys 10 of commodity 4, so B holds period 1 of it. A's single purchase goes to the
        // next period, whose past draws list the single earlier period.
        String other = loginMember(B);
        rechargeBeans(B, other, 100);
        buy(B, other, "1", 3);
        buy(B, other, "4", 10);
        String token = loginMember(A);
        rechargeBeans(A, token, 20);
        buy(A, token, "4", 1);
        MainActivity main = openMain();
        final View mine = mineTab(main).getView();
        row(main, 0, 0).performClick();
        Activity details = start(shadowOf(main).getNextStartedActivity());
        ((View) ReflectionHelpers.getField(details, "pastReviewLayout")).performClick();
        Activity notes = next(details);
        RecyclerView list = (RecyclerView) notes.findViewById(R.id.before_notes_recyclerview);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        // The avatar in the past-draws row opens that member's page, which shows B's masked phone
        // in the toolbar.
        bind(list, 0).findViewById(R.id.before_item_icon).performClick();
        final OtherDetailActivity page = (OtherDetailActivity) start(shadowOf(notes).getNextStartedActivity());
        assertEquals("100001", text(page.getWindow().getDecorView(), R.id.other_Details_number));
        assertEquals("138****0002", text(page.getWindow().getDecorView(), R.id.toolbar_title));
        final ViewPager pager = (ViewPager) page.findViewById(R.id.other_details_viewpager);
        View going = otherRow(pager, 0);
        assertEquals("示例手机 X 64G", text(going, R.id.type_item_title));
        // On another member's page the going row offers this join label, not the own-record label
        // seen in recordsInThreeTabs.
        assertEquals("立即参与", text(going, R.id.type_item_join));
        pager.setCurrentItem(1);
        assertEquals(1, ((PagerSlidingTabStrip) page.findViewById(R.id.other_details_PagerSlidingTab)).selectedPosition);
        assertEquals("无线鼠标", text(otherRow(pager, 1), R.id.type_item_title));
        assertEquals("立即参与 >", text(otherRow(pager, 2), R.id.mine_type_product_convert));
        shadowOf(mainLooper()).idle();
        // 20 recharged minus 1 spent gives 19. This is A's own balance, unchanged by viewing B's
        // page.
        assertEquals("19", text(mine, R.id.mine_happybean));
    }

    /** J34: the bean ledger, pull to refresh, load more, recharge; maintenance shows its dialog; a run-out session and logged out go to login. */
    @Test
    public void beansDetail() {
        String token = loginMember(A);
        rechargeBeans(A, token, 100);
        // One recharge and 21 purchases of 1 bean each give 22 ledger entries and a balance of 100
        // − 21 = 79. The first page shows 20 entries, and the recharge is the oldest, at index 21.
        for (int i = 0; i < 21; i++) buy(A, token, "1", 1);
        final MainActivity main = openMain();
        final Fragment fragment = mineTab(main);
        final View mine = fragment.getView();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(fragment, "userInfo") != null;
            }
        });
        mine.findViewById(R.id.mine_happyBean_detail).performClick();
        final HappyBeanDetailActivity detail = (HappyBeanDetailActivity) next(main);
        assertEquals("79", text(detail.getWindow().getDecorView(), R.id.happybean_count));
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.happybean_recyclerview);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 20;
            }
        });
        assertEquals("参与", text(bind(list, 0), R.id.bean_item_type));
        assertEquals("- 1", text(bind(list, 0), R.id.bean_item_count));
        final BGARefreshLayout refresh = (BGARefreshLayout) detail.findViewById(R.id.happybean_refresh);
        // a load more that fails asks for the same page the next time
        server.setDown("8888");
        refresh.beginLoadingMore();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isLoadingMore();
            }
        });
        server.setDown(null);
        refresh.beginLoadingMore();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 22;
            }
        });
        assertEquals("充值", text(bind(list, 21), R.id.bean_item_type));
        assertEquals("+ 100", text(bind(list, 21), R.id.bean_item_count));
        // Refreshing goes back to the first page of 20.
        refresh.beginRefreshing();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 20;
            }
        });
        detail.findViewById(R.id.happybean_congzhi).performClick();
        assertEquals(ChongzhiActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The recharge button opens ChongzhiActivity and also finishes the detail screen.
        assertTrue(detail.isFinishing());

        // With 8888 set, a newly opened detail screen shows its maintenanceDialog with this text.
        server.setDown("8888");
        mine.findViewById(R.id.mine_happyBean_detail).performClick();
        final HappyBeanDetailActivity down = (HappyBeanDetailActivity) next(main);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                SweetAlertDialog dialog = ReflectionHelpers.getField(down, "maintenanceDialog");
                return dialog != null && dialog.isShowing()
                        && "系统更新维护中,请稍后再试!".equals(dialog.getContentText());
            }
        });
        // With 5000 set, the screen finishes itself, shows this toast and opens LoginActivity.
        server.setDown("5000");
        mine.findViewById(R.id.mine_happyBean_detail).performClick();
        final HappyBeanDetailActivity late = (HappyBeanDetailActivity) next(main);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return late.isFinishing();
            }
        });
        assertEquals("登录超时,请重新登录!", ShadowToast.getTextOfLatestToast().trim());
        assertEquals(LoginActivity.class.getName(), shadowOf(late).getNextStartedActivity().getComponent().getClassName());
        // Cleared so the last step reaches the server normally.
        server.setDown(null);

        // An empty stored id counts as logged out. The detail screen forwards to login and
        // finishes.
        SpUtils.putValue(main, "id", "");
        mine.findViewById(R.id.mine_happyBean_detail).performClick();
        Activity out = start(shadowOf(main).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());
    }

    /** J35: the red-packet page opens in XieyiActivity with the member's packets. */
    @Test
    public void redPackets() {
        loginMember(A);
        // The packet's amount 5 and threshold 20 must appear in the text of the page served.
        server.addRedPacket(A, 5, "1002", 20);
        MainActivity main = openMain();
        mineTab(main).getView().findViewById(R.id.mine_redbag_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(XieyiActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = start(intent);
        assertEquals("红包详情", text(web.getWindow().getDecorView(), R.id.toolbar_title));
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        // The page URL is the server base, a fixed path and the member's server id.
        assertEquals(server.baseUrl() + "/wap/personalcenter/packet.jsp?userId=" + server.memberId(A), url);
        assertTrue(post(url.substring(server.baseUrl().length())).contains("5元 满20元使用"));
    }

    // ---------- helpers ----------

    private static void buy(String phone, String token, String commodityId, int number) {
        // Posts a purchase with empty state, betPeriods and redId. The test fails unless the reply
        // contains 1001.
        String reply = post("/orderAction/buyOrder", "userId", server.memberId(phone), "commodityId", commodityId,
                "number", String.valueOf(number), "state", "", "betPeriods", "", "token", token, "redId", "");
        assertTrue(reply, reply.contains("1001"));
    }

    /**
     * Whatever fragment fl_container holds; after mineTab, this is the tab's fragment.
     */
    private static Fragment mine(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static Fragment mineTab(MainActivity main) {
        // Tab index 3 is the Mine tab. Idling lets the fragment transaction commit before the
        // fragment is looked up.
        main.tabHost.setCurrentTab(3);
        shadowOf(mainLooper()).idle();
        return mine(main);
    }

    private static Fragment page(MainActivity main, int i) {
        ViewPager pager = (ViewPager) mine(main).getView().findViewById(R.id.mine_viewpager);
        // Calls getItem directly and relies on it returning the instance the pager shows, which
        // the assertSame on page 1 checks.
        return (Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The row as the user sees it, once the tab's list has loaded. */
    private static View row(MainActivity main, int tab, int position) {
        return rowOf(page(main, tab), position);
    }

    private static View otherRow(ViewPager pager, int tab) {
        // Always row 0 of the given page of another member's pager.
        return rowOf(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab), 0);
    }

    private static View rowOf(final Fragment page, int position) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The page has no view until the pager creates it, and its list is empty until the
                // server replies.
                RecyclerView list = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.class_type_recyclerView);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return bind((RecyclerView) page.getView().findViewById(R.id.class_type_recyclerView), position);
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        // Binds into a new, detached holder rather than the one on screen. Click listeners set
        // during binding still run, so the rows can be tapped. Raw adapter types are why the
        // warning is suppressed.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static boolean shown(Fragment page, int id) {
        // False while the page has no view yet.
        return page.getView() != null && page.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
