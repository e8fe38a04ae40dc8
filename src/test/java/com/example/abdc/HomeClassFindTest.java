/*
 * Robolectric tests that drive the main screen's Home, Class and Find tabs, the search and
 * ten-yuan result screen, and the advert, promotion, cache and maintenance flows against a test
 * server. They check views, started intents, toasts and dialogs. Each test starts from openMain()
 * and reaches private fields such as viewPager, recyclerView, refreshLayout and headerView through
 * ReflectionHelpers. It advances the main looper with idle, idleFor or settle so that posted work
 * and timers run. Replies arrive asynchronously, so waitUntil polls a condition (often an exact
 * item count through waitForItems) before anything reads the views. Server changes made with
 * addCommodity or setDown must come before the refresh or request that should see them.
 */
package com.example.abdc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.abdc.bean.CarouselresultBean;
import com.example.abdc.bean.CommodityBean;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.ProductDetailsActivity;
import com.example.abdc.ui.activity.TenYuanActivity;
import com.example.abdc.ui.activity.XieyiActivity;
import com.example.abdc.ui.adapter.CarouselAdapter;
import com.example.abdc.ui.adapter.CommodityAdapter3;
import com.example.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the Home, Class and Find tabs, search, the ten-yuan zone and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class HomeClassFindTest extends ShopTestBase {

    /** J5: the banners come from the server, the first banner and the indicator agree, auto-advance, a tap opens details. */
    @Test
    public void bannersFollowIndicatorAdvanceAndOpenDetails() {
        // Fresh main screen; the Home fragment is looked up by its tag, and its banner pager is
        // read from a private field.
        MainActivity main = openMain();
        final Fragment home = fragment(main, "HomeFragment");
        final ViewPager pager = ReflectionHelpers.getField(home, "viewPager");
        // The banners arrive asynchronously, and the pager has no adapter until they do, so
        // reading the indicator earlier would see stale values.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        settle();
        View indicator = home.getView().findViewById(R.id.home_fragment_Xcircleindicator);
        // The indicator's private count of 2 means the server sent two banners, so positions are
        // compared modulo 2 below.
        assertEquals(2, (int) ReflectionHelpers.getField(indicator, "count"));
        // Taking the modulo lets this hold whether the pager starts at item 0 or at any other even
        // item.
        assertEquals(0, pager.getCurrentItem() % 2);
        assertEquals(0, (int) ReflectionHelpers.getField(indicator, "current"));
        // Clicking the page that the pager currently shows must start details for product "1", the
        // first banner.
        assertEquals("1", detailsOf(main, currentPage(pager)).getStringExtra("productId"));

        // Moving the virtual clock on by 3000 ms fires one auto-advance: the position modulo 2
        // becomes 1, the indicator's current becomes 1, and the page now opens product "5".
        shadowOf(mainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem() % 2);
        assertEquals(1, (int) ReflectionHelpers.getField(indicator, "current"));
        assertEquals("5", detailsOf(main, currentPage(pager)).getStringExtra("productId"));

        // a page built before the banners are replaced with a shorter list still opens details
        List<CarouselresultBean> banners = ReflectionHelpers.getField(home, "carouselList");
        ((CarouselAdapter) pager.getAdapter()).setBanners(banners.subList(0, 1));
        // The pager still holds a page for banner index 1 while the list now has one entry; the
        // click only has to start a details intent without throwing.
        detailsOf(main, currentPage(pager));
    }

    /** J6: the advert shows in a dialog; a tap opens its page, close dismisses it. */
    @Test
    public void advertOpensItsPageOrCloses() {
        MainActivity main = openMain();
        // waitForDialog skips any dialog that is not a support AlertDialog, so this is the advert.
        Dialog advert = waitForDialog();
        advert.findViewById(R.id.ad_dialog_image).performClick();
        assertFalse(advert.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(XieyiActivity.class.getName(), page.getComponent().getClassName());
        XieyiActivity xieyi = (XieyiActivity) start(page);
        // The advert page is loaded in the WebView from the test server's base URL plus the
        // advert's path.
        assertEquals(server.baseUrl() + "/wap/activity/1.htm", shadowOf((WebView) xieyi.findViewById(R.id.web)).getLastLoadedUrl());

        // A second main screen shows the advert again, so the close button can be tested on a
        // fresh dialog.
        main = openMain();
        advert = waitForDialog();
        advert.findViewById(R.id.ad_dialog_cancel).performClick();
        assertFalse(advert.isShowing());
        // Closing starts nothing, so the started-activity queue of this new screen stays empty.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** J7: the grid, pull to refresh, load more brings page 2 (slip 4), back to top, a card opens details. */
    @Test
    public void homeGridRefreshLoadMoreBackToTop() {
        MainActivity main = openMain();
        Fragment home = fragment(main, "HomeFragment");
        final RecyclerView grid = ReflectionHelpers.getField(home, "recyclerView");
        // One header row plus the 18 commodities of the first load.
        waitForItems(grid, 1 + 18);
        // Four region "4" commodities are added on the server before refreshing, giving 22 in all.
        for (int i = 1; i <= 4; i++) {
            server.addCommodity("4", "新品 " + i);
        }
        BGARefreshLayout refresh = ReflectionHelpers.getField(home, "refreshLayout");
        refresh.beginRefreshing();
        // The refreshed first page holds 20 of the 22 (1 + 20 adapter items), and loading more
        // appends the remaining 2 (1 + 22).
        waitForItems(grid, 1 + 20);
        refresh.beginLoadingMore();
        waitForItems(grid, 1 + 22);
        // Six more virtual seconds must not append or reload anything, so the count stays at 1 +
        // 22.
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1 + 22, grid.getAdapter().getItemCount());

        // Adapter position 22 is the last card; scrolling first lets its view holder exist before
        // it is read.
        grid.scrollToPosition(22);
        settle();
        assertEquals("新品 4", ((TextView) grid.findViewHolderForAdapterPosition(22).itemView
                .findViewById(R.id.commodity_title)).getText().toString());
        // The floating button scrolls back up; two idle seconds let the scroll finish before the
        // first visible position is checked.
        home.getView().findViewById(R.id.home_fragment_fab).performClick();
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());

        // Position 1 is the first card after the header, and it opens product "1".
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("productId"));

        // region "10" without a lottery speed shows no badge
        List<CommodityBean> items = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "commodityAdapter"), "commodities");
        items.get(1).setTypeRegion("10");
        items.get(1).setLotterySpeed(null);
        grid.getAdapter().notifyDataSetChanged();
        settle();
        // List index 1 sits at adapter position 2 because position 0 is the header, so this is the
        // edited card.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.commodity_img).getVisibility());
    }

    /** J8: search from Home, Class and inside the result screen; matches or the empty view; empty keywords start nothing. */
    @Test
    public void searchFromHomeClassAndResultScreen() {
        MainActivity main = openMain();
        EditText homeEdit = (EditText) fragment(main, "HomeFragment").getView().findViewById(R.id.toolbar_edittext);
        // With an empty box, the search button starts no activity.
        fragment(main, "HomeFragment").getView().findViewById(R.id.toolbar_search).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        homeEdit.setText("充值卡");
        fragment(main, "HomeFragment").getView().findViewById(R.id.toolbar_search).performClick();
        // A search with keywords clears the Home box once the result screen has been started.
        assertEquals("", homeEdit.getText().toString());
        TenYuanActivity result = (TenYuanActivity) start(shadowOf(main).getNextStartedActivity());
        // In search mode the toolbar title is hidden, unlike the ten-yuan zone, which shows its
        // title.
        assertEquals(View.GONE, result.findViewById(R.id.toolbar_title).getVisibility());
        assertEquals(2, waitForTitles(result, 2).size());
        assertTrue(titles(result).contains("话费充值卡 100元"));

        EditText box = (EditText) result.findViewById(R.id.toolbar_edittext);
        // a card that showed a badge shows none for a commodity without one
        box.setText("箱");
        result.findViewById(R.id.toolbar_search).performClick();
        final TenYuanActivity boxes = result;
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // titles() reads laid-out child views, so each poll settles the layout before it
                // looks.
                settle();
                return titles(boxes).contains("旅行箱 24寸");
            }
        });
        // The child index equals the title index because titles() walks the children in order.
        View bag = ((RecyclerView) result.findViewById(R.id.ten_recyclerview)).getChildAt(titles(result).indexOf("旅行箱 24寸"));
        assertEquals(View.GONE, bag.findViewById(R.id.commodity_img).getVisibility());
        box.setText("自行车");
        result.findViewById(R.id.toolbar_search).performClick();
        assertEquals("[山地自行车]", waitForTitles(result, 1).toString());
        box.setText("没有这种商品");
        // The keyboard send action runs the same search as the button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForVisible(result.findViewById(R.id.search_empty));
        // An empty keyword search must hide the empty view again.
        box.setText("");
        result.findViewById(R.id.toolbar_search).performClick();
        assertEquals(View.GONE, result.findViewById(R.id.search_empty).getVisibility());

        // Switching to tab 1 and idling lets the Class fragment attach before it is looked up by
        // tag.
        main.tabHost.setCurrentTab(1);
        shadowOf(mainLooper()).idle();
        EditText classEdit = (EditText) fragment(main, "ClassFragment").getView().findViewById(R.id.toolbar_edittext);
        // An empty keyword sent from the Class box starts nothing.
        classEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertNull(shadowOf(main).getNextStartedActivity());
        classEdit.setText("手机");
        classEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        result = (TenYuanActivity) start(shadowOf(main).getNextStartedActivity());
        assertEquals("[示例手机 X 64G]", waitForTitles(result, 1).toString());
    }

    /** J9: the ten-yuan zone lists its commodities; refresh and load more fetch (slip 3); a card opens details; back leaves. */
    @Test
    public void tenYuanZoneRefreshLoadMoreAndBack() {
        MainActivity main = openMain();
        // The ten-yuan entry sits in the Home grid's header, so it is reached through headerView.
        headerView(main, R.id.home_fragment_syzq).performClick();
        TenYuanActivity zone = (TenYuanActivity) start(shadowOf(main).getNextStartedActivity());
        assertEquals("十元专区", ((TextView) zone.findViewById(R.id.toolbar_title)).getText().toString());
        // The zone starts with 7 commodities.
        assertEquals("平板电脑 10英寸", waitForTitles(zone, 7).get(0));

        // Adding 14 region "5" commodities makes 21: the refresh shows 20, and loading more adds
        // the last one.
        for (int i = 1; i <= 14; i++) {
            server.addCommodity("5", "十元新品 " + i);
        }
        final BGARefreshLayout refresh = (BGARefreshLayout) zone.findViewById(R.id.ten_recyclerviewrefresh);
        refresh.beginRefreshing();
        waitForItems((RecyclerView) zone.findViewById(R.id.ten_recyclerview), 20);
        refresh.beginLoadingMore();
        waitForItems((RecyclerView) zone.findViewById(R.id.ten_recyclerview), 21);

        RecyclerView list = (RecyclerView) zone.findViewById(R.id.ten_recyclerview);
        // Scrolling back to the top lets the view holder for position 0 exist before the click.
        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(zone).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("productId"));
        // Zone cards also pass the bet period along with the product id.
        assertEquals("1", details.getStringExtra("betPeriods"));

        zone.findViewById(R.id.toolbar_backimage).performClick();
        assertTrue(zone.isFinishing());
    }

    /** J10: the Home shortcut switches to the Class tab. */
    @Test
    public void homeShortcutOpensClassTab() {
        MainActivity main = openMain();
        // The shortcut switches the tab; the looper must idle before the current tab and fragment
        // are checked.
        headerView(main, R.id.home_fragment_hhfx).performClick();
        shadowOf(mainLooper()).idle();
        assertEquals(1, main.tabHost.getCurrentTab());
        assertTrue(fragment(main, "ClassFragment").isVisible());
    }

    /** J11: the promotion page from Home and Find: logged out the login screen, logged in the page with the token. */
    @Test
    public void promotionNeedsLoginThenCarriesToken() {
        MainActivity main = openMain();
        // While logged out, both the Home and Find entries lead to the login screen.
        headerView(main, R.id.home_fragment_zmst).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tab 2 is Find, and its row is found from the activity's view tree.
        main.tabHost.setCurrentTab(2);
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.find_spread).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh main screen is opened after login, so the checks run on screens created while
        // the member is logged in.
        String token = loginMember("13800070011");
        main = openMain();
        headerView(main, R.id.home_fragment_zmst).performClick();
        XieyiActivity page = (XieyiActivity) start(shadowOf(main).getNextStartedActivity());
        assertEquals("推广收徒", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
        // The page URL carries the login token as a query parameter.
        assertEquals(server.baseUrl() + "/myCollectionController/findMyInformation?token=" + token, url);
        // The URL is fetched from the test server directly, to show that the token yields the
        // member's page.
        assertTrue(fetch(url).contains("您的会员号"));
        main.tabHost.setCurrentTab(2);
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.find_spread).performClick();
        page = (XieyiActivity) start(shadowOf(main).getNextStartedActivity());
        assertEquals("推广", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // Find loads the same URL as Home but under a different toolbar title.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /** J12: the nine categories, each its own commodities; a card opens details; the buy popup runs on the activity (slip 13); a purchase leaves the category pages alone (slip 9). */
    @Test
    public void categoriesCardsBuyPopupAndPurchase() {
        MainActivity main = openMain();
        main.tabHost.setCurrentTab(1);
        shadowOf(mainLooper()).idle();
        View classView = fragment(main, "ClassFragment").getView();
        // radios[i] and firsts[i] are parallel: the category button and the first title expected
        // on its page.
        int[] radios = {R.id.class_sjpb, R.id.class_ddbg, R.id.class_smyy, R.id.class_jydq, R.id.class_chtd,
                R.id.class_rybh, R.id.class_clny, R.id.class_czk, R.id.class_other};
        String[] firsts = {"示例手机 X 64G", "轻薄笔记本 14英寸", "蓝牙耳机", "电饭煲 4L", "坚果礼盒", "智能手环", "时尚手提包",
                "话费充值卡 50元", "旅行箱 24寸"};
        // The categories are walked from last to first, so the final click leaves page 0 current
        // for the card and buy checks that follow.
        for (int i = 8; i >= 0; i--) {
            classView.findViewById(radios[i]).performClick();
            RecyclerView list = categoryList(main, i);
            waitForItems(list, 2 + 1);
            // Each page must show its own first commodity, not one left over from another
            // category.
            assertEquals(firsts[i], title(list, 0, R.id.type_item_title));
        }
        RecyclerView phones = categoryList(main, 0);
        // Position 1 on the phone page opens product "2".
        phones.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("productId"));

        // The join button opens a popup window, which is read back from the application's shadow.
        phones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_item_join).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Buying while logged out leads to the login screen with a toast.
        popup.getContentView().findViewById(R.id.popupwindow_joinbutton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());

        String token = loginMember("13800070012");
        // The member is given 100 beans so that the purchase can succeed.
        rechargeBeans("13800070012", token, 100);
        phones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_item_join).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupwindow_joinbutton).performClick();
        final RecyclerView list = phones;
        // The purchase is done when the server balance has dropped below 100 and the first card's
        // remaining count reads "99".
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.beans("13800070012") < 100 && "99".equals(title(list, 0, R.id.type_item_after_count));
            }
        });
        // After half a second more, pages 0 and 1 must still use CommodityAdapter3, so the
        // purchase left the category pages in place.
        shadowOf(mainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(categoryList(main, 0).getAdapter() instanceof CommodityAdapter3);
        assertTrue(categoryList(main, 1).getAdapter() instanceof CommodityAdapter3);
    }

    /** J28, J29: announcements and about us open their pages with their titles. */
    @Test
    public void announcementsAndAboutUs() {
        MainActivity main = openMain();
        main.tabHost.setCurrentTab(2);
        shadowOf(mainLooper()).idle();
        // rows, titles and paths are parallel: the Find row, the page title and the server path it
        // must load.
        int[] rows = {R.id.find_notice, R.id.our};
        String[] titles = {"示例公告", "关于我们"};
        String[] paths = {"/noticelist.jsp", "/aboutUs.jsp"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            XieyiActivity page = (XieyiActivity) start(shadowOf(main).getNextStartedActivity());
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
            String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
            assertEquals(server.baseUrl() + paths[i], url);
            // The served HTML must carry the same title as the toolbar.
            assertTrue(fetch(url).contains("<title>" + titles[i] + "</title>"));
        }
    }

    /** J30: the cache size shows, the confirm dialog clears it and the size updates. */
    @Test
    public void clearCacheAfterConfirm() throws Exception {
        MainActivity main = openMain();
        // A 4096-byte file is written to the cache directory before switching to Find, so the
        // displayed size is not "0B".
        File junk = new File(main.getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[4096]);
        out.close();
        main.tabHost.setCurrentTab(2);
        shadowOf(mainLooper()).idle();
        TextView size = (TextView) main.findViewById(R.id.cacheSize);
        assertNotEquals("0B", size.getText().toString());

        main.findViewById(R.id.clearCache).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您是否确定要清除缓存?", shadowOf(confirm).getMessage().toString());
        // Confirming clears the cache; idling lets the clear and the size update run before the
        // checks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(mainLooper()).idle();
        assertFalse(junk.exists());
        assertEquals("0B", size.getText().toString());
    }

    /** Error path: maintenance (8888) shows its dialog on the main screen without a crash (slip 1), and Home restarts after it; a failed request shows the screen's message. */
    @Test
    public void maintenanceDialogAndFailedRequest() {
        // Every reply reports 8888 from the start, so the first requests of the main screen
        // already meet maintenance.
        server.setDown("8888");
        final MainActivity main = openMain();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The dialog field may still be null while the replies are pending, hence the null
                // check inside the poll.
                Dialog d = ReflectionHelpers.getField(main, "maintenanceDialog");
                return d != null && d.isShowing();
            }
        });
        SweetAlertDialog dialog = ReflectionHelpers.getField(main, "maintenanceDialog");
        assertEquals("系统更新维护中,请稍后再试!", dialog.getContentText());
        // The confirm button closes the dialog; one idle second lets the dismissal complete.
        dialog.findViewById(R.id.confirm_button).performClick();
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        // Home restarts after the maintenance reply without a crash
        main.tabHost.setCurrentTab(1);
        main.tabHost.setCurrentTab(0);
        shadowOf(mainLooper()).idle();

        // The server now fails with 1002, and the toasts are reset so that the poll below only
        // sees the new message.
        server.setDown("1002");
        ShadowToast.reset();
        ((BGARefreshLayout) ReflectionHelpers.getField(fragment(main, "HomeFragment"), "refreshLayout")).beginRefreshing();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "请求数据失败!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The failure only shows a toast and does not close the main screen.
        assertFalse(main.isFinishing());
    }

    /** Error path: failed replies (1002) leave the search and ten-yuan screens open, and the zone loads on the next pull-down. */
    @Test
    public void searchAndTenYuanZoneAfterFailedReplies() {
        final MainActivity main = openMain();
        final Fragment home = fragment(main, "HomeFragment");
        // The first grid load and the banners must finish before the server fails, so that only
        // the requests below are hit.
        waitForItems((RecyclerView) ReflectionHelpers.getField(home, "recyclerView"), 1 + 18);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewPager) ReflectionHelpers.getField(home, "viewPager")).getAdapter() != null;
            }
        });
        server.setDown("1002");
        ShadowToast.reset();
        // a search sends two requests, and both fail
        ((EditText) home.getView().findViewById(R.id.toolbar_edittext)).setText("箱");
        home.getView().findViewById(R.id.toolbar_search).performClick();
        TenYuanActivity result = (TenYuanActivity) start(shadowOf(main).getNextStartedActivity());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly two toasts, one for each of the two failed requests of the search.
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertEquals("请求数据失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(result.isFinishing());

        headerView(main, R.id.home_fragment_syzq).performClick();
        TenYuanActivity zone = (TenYuanActivity) start(shadowOf(main).getNextStartedActivity());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Opening the zone adds one more failed request, so the toast count reaches 3.
                return ShadowToast.shownToastCount() == 3;
            }
        });
        // With failures cleared, a pull-down loads the zone's 7 commodities.
        server.setDown(null);
        ((BGARefreshLayout) zone.findViewById(R.id.ten_recyclerviewrefresh)).beginRefreshing();
        waitForItems((RecyclerView) zone.findViewById(R.id.ten_recyclerview), 7);
    }

    // ---------- helpers ----------

    private static Fragment fragment(MainActivity main, String tag) {
        // Returns null until the tab holding that fragment has been added, which is why callers
        // switch the tab and idle first.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View headerView(MainActivity main, int id) {
        // Looks inside the header view held by HomeFragment's private headerView field.
        View header = ReflectionHelpers.getField(fragment(main, "HomeFragment"), "headerView");
        return header.findViewById(id);
    }

    /** Lets the views lay out. */
    private static void settle() {
        // 100 ms of virtual time is enough for the pending layout passes and posts to run.
        shadowOf(mainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The pager keeps neighbouring pages as children, and child order need not follow adapter
     * positions, so the child is matched through the private position field of its layout params.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == pager.getCurrentItem()) {
                return child;
            }
        }
        // Fails the test when no child holds the current position.
        throw new AssertionError("no current page");
    }

    private static Intent detailsOf(Activity from, View card) {
        // Clicks the card and checks that the next started intent targets the details screen,
        // returning it so that its extras can be read.
        card.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Dialog waitForDialog() {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Other dialogs, such as the maintenance SweetAlertDialog, do not count; only a
                // showing support AlertDialog does.
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForItems(final RecyclerView list, final int count) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The count must match exactly, so a list that holds more items than expected
                // never satisfies the wait.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        // Settling afterwards lets the new items lay out before view holders are read.
        settle();
    }

    private static void waitForVisible(final View view) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static List<String> waitForTitles(TenYuanActivity screen, int count) {
        waitForItems((RecyclerView) screen.findViewById(R.id.ten_recyclerview), count);
        return titles(screen);
    }

    /** The titles of the cards shown on the search / ten-yuan screen. */
    private static List<String> titles(TenYuanActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.ten_recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read, so cards not laid out are missing, and the order
            // follows the child views.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.commodity_title)).getText().toString());
        }
        return titles;
    }

    private static String title(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while the position has no laid-out holder, which a poll treats as not ready
        // yet.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView categoryList(MainActivity main, int page) {
        ViewPager pager = (ViewPager) fragment(main, "ClassFragment").getView().findViewById(R.id.class_viewpager);
        PagerAdapter adapter = pager.getAdapter();
        // instantiateItem asks the adapter for the fragment of that page, whose private
        // recyclerView is the category list.
        Fragment item = (Fragment) adapter.instantiateItem(pager, page);
        return ReflectionHelpers.getField(item, "recyclerView");
    }

    private static String fetch(String url) {
        try {
            // A blocking OkHttp call that reads the whole body as a string.
            return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        } catch (Exception e) {
            // Any network or read failure is rethrown as an AssertionError, so the test fails
            // instead of needing a throws clause.
            throw new AssertionError(e);
        }
    }
}
