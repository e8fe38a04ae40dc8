/*
 * Drives the address screens under Robolectric and checks both the drawn rows and what the server
 * returns afterwards: logging a member in, opening the address list from the main screen's Mine
 * tab, then adding, editing, deleting, setting a default and picking an address for a prize order.
 * Most tests seed addresses by posting straight to the server with saveAddress, so the UI starts
 * from known data. The token and info fields are filled by openAddresses, and reopen, saveAddress
 * and addresses rely on that order. Rows are read through row, which waits for the adapter count
 * and then lays the list out, because list children exist only after layout.
 */
package com.example.abdc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.abdc.ui.activity.AddpathActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.OrderActivity;
import com.example.abdc.ui.activity.PathActivity;
import com.example.abdc.ui.activity.ProductAffirmActivity;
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

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopTestBase {
    /**
     * Every member this class logs in and every address it saves use this one number, so server
     * lookups by PHONE see all the addresses a test created.
     */
    private static final String PHONE = "13800090001";
    /**
     * JUnit builds a fresh instance for each test method, so this starts null; the first of
     * openAddresses, saveAddress or pickAddressForPrize fills it, and the others then reuse the
     * same session.
     */
    private String token;
    /**
     * The screen opened from the Mine tab's mine_gerenxinxi entry; reopen clicks its Li_address
     * entry, so openAddresses must run before any reopen.
     */
    private Activity info;

    /** J45: a new member sees the empty view; saved addresses are listed with the default ticked. */
    @Test
    public void listShowsEmptyViewThenAddresses() {
        // No address has been saved yet, so the fl view must become visible; waitUntil allows for
        // the list reply arriving after setup.
        PathActivity path = openAddresses().get();
        waitUntil(() -> path.findViewById(R.id.fl).getVisibility() == View.VISIBLE);
        // a 1001 reply with an empty result shows the same empty view
        server.setDown("1001");
        // The finally block clears setDown even if the wait fails, so the saves below are not
        // affected.
        try {
            PathActivity none = reopen().get();
            waitUntil(() -> none.findViewById(R.id.fl).getVisibility() == View.VISIBLE);
        } finally {
            server.setDown(null);
        }
        // Seeded only after the empty checks: 张三 with state 1001 and 李四 with 1002, so only the
        // second should be the default.
        saveAddress("张三", "1001");
        saveAddress("李四", "1002");
        // The first list screen must finish on Back; the rows are then checked on a new screen
        // from reopen, which loads the two new addresses.
        path.onBackPressed();
        assertTrue(path.isFinishing());

        ListView list = (ListView) reopen().get().findViewById(R.id.addressrec);
        // Row 1 is 李四, the second address saved. saveAddress always posts 广东省/深圳市/南山区 and 科技园1号,
        // and the row shows the region joined with single spaces.
        View row = row(list, 1, 2);
        assertEquals("李四", text(row, R.id.it_name));
        assertEquals(PHONE, text(row, R.id.it_number));
        assertEquals("广东省 深圳市 南山区", text(row, R.id.it_address));
        assertEquals("科技园1号", text(row, R.id.it_path));
        assertTrue(ticked(row));
        // 张三 was saved with 1001, so its row stays unticked and exactly one row carries the tick.
        assertFalse(ticked(row(list, 0, 2)));
    }

    /** J46: the picker fills the region (from the located city), the form is saved and listed. */
    @Test
    public void addAddressWithCityPicker() {
        ActivityController<PathActivity> path = openAddresses();
        // The located province, city and district go into SpUtils before the add screen opens; the
        // assertion below expects them prefilled in xxdz, joined with '-'.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "admin", "广东省");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "city", "深圳市");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "xian", "南山区");
        path.get().findViewById(R.id.addpath).performClick();
        AddpathActivity add = (AddpathActivity) next(path.get());
        assertEquals("广东省-深圳市-南山区", text(add, R.id.xxdz));

        add.findViewById(R.id.dizhi).performClick();
        // The picker is the latest dialog. views returns its NumberPickers in tree order:
        // province, city, district. A wheel's selected text is getDisplayedValues()[getValue()].
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals("广东省", wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()]);
        assertEquals("深圳市", wheels.get(1).getDisplayedValues()[wheels.get(1).getValue()]);
        assertEquals("南山区", wheels.get(2).getDisplayedValues()[wheels.get(2).getValue()]);
        // District index 0 must be 福田区, so confirming with 确定 rewrites the region to 广东省-深圳市-福田区.
        wheels.get(2).setValue(0);
        button(picker, "确定").performClick();
        assertEquals("广东省-深圳市-福田区", text(add, R.id.xxdz));

        fill(add, "王五", PHONE, "福华路8号");
        ((CheckBox) add.findViewById(R.id.moren)).setChecked(true);
        add.findViewById(R.id.save).performClick();
        // The add screen finishes only once the save reply is handled; the toast and the server
        // count of 1 then confirm it.
        waitUntil(add::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.addressCount(PHONE));

        // Cycling the list screen through pause, stop, restart and resume plays returning to it
        // from the add screen; the row checks expect the new address to be listed after this
        // cycle.
        path.pause().stop().restart().resume();
        View row = row((ListView) path.get().findViewById(R.id.addressrec), 0, 1);
        assertEquals("广东省 深圳市 福田区", text(row, R.id.it_address));
        assertTrue(ticked(row));
    }

    /** J46: a bad phone, missing fields, the sixth address (one message), and leaving asks first. */
    @Test
    public void addAddressChecksAndRefusesSixth() {
        PathActivity path = openAddresses().get();
        path.findViewById(R.id.addpath).performClick();
        AddpathActivity add = (AddpathActivity) next(path);
        // A five-digit phone fails the phone check first. The toast text must match the app's
        // string exactly, 得 included.
        fill(add, "赵六", "12345", "人民路1号");
        add.findViewById(R.id.save).performClick();
        assertEquals("请输入正确得手机号!", ShadowToast.getTextOfLatestToast());
        // The phone now passes, but no region was ever filled on this screen, so the
        // incomplete-form toast is expected.
        fill(add, "赵六", PHONE, "人民路1号");
        add.findViewById(R.id.save).performClick();
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());

        // Five addresses saved straight on the server reach the limit that the next save through
        // the form must hit.
        for (int i = 0; i < 5; i++) {
            saveAddress("地址" + i, "1001");
        }
        // Confirming the picker with its starting wheels fills the region, so the form is complete
        // and the save reaches the server.
        add.findViewById(R.id.dizhi).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        // The toast count before the click lets the test prove that exactly one toast follows: it
        // waits for a new toast, lets late replies land with idleRequests, then requires count +
        // 1.
        int toasts = ShadowToast.shownToastCount();
        add.findViewById(R.id.save).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        idleRequests();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("添加的地址满五个了!", ShadowToast.getTextOfLatestToast());
        // The server still holds five addresses, so the refused save created nothing.
        assertEquals(5, server.addressCount(PHONE));

        add.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您正在填写地址哦,确定要离开吗?", shadowOf(ask).getMessage().toString());
        // Negative keeps the form open. Idling the main looper runs the click's handling before
        // isFinishing is checked.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(mainLooper()).idle();
        assertFalse(add.isFinishing());
        add.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(mainLooper()).idle();
        assertTrue(add.isFinishing());
    }

    /** J47: an edited address is saved on the server and shown in the list. */
    @Test
    public void editAddress() {
        // One address saved with 1002, the default, so the edit screen must open with moren
        // checked.
        saveAddress("张三", "1002");
        ActivityController<PathActivity> path = openAddresses();
        ListView list = (ListView) path.get().findViewById(R.id.addressrec);
        row(list, 0, 1).findViewById(R.id.it_edit).performClick();
        AddpathActivity edit = (AddpathActivity) next(path.get());
        // The same AddpathActivity handles edits: its heading reads 修改地址 and the fields are
        // prefilled from the tapped row.
        assertEquals("修改地址", text(edit, R.id.changeAddress));
        assertEquals("张三", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        assertTrue(((CheckBox) edit.findViewById(R.id.moren)).isChecked());
        fill(edit, "张三丰", "13800090002", "科技园2号");
        edit.findViewById(R.id.save).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
        // addresses() strips the escaping backslashes, so the new values can be found with plain
        // contains checks; the whole reply is the failure message.
        String saved = addresses();
        assertTrue(saved, saved.contains("张三丰") && saved.contains("13800090002") && saved.contains("科技园2号"));

        path.pause().stop().restart().resume();
        // Right after the restart the list may still show the old row, so the test waits until the
        // name changes before the other checks.
        waitUntil(() -> "张三丰".equals(text(row(list, 0, 1), R.id.it_name)));
        assertEquals("科技园2号", text(row(list, 0, 1), R.id.it_path));
        assertTrue(ticked(row(list, 0, 1)));
    }

    /** J48: a confirmed delete removes the row and the server's address. */
    @Test
    public void deleteAddress() {
        saveAddress("张三", "1002");
        saveAddress("李四", "1001");
        ListView list = (ListView) openAddresses().get().findViewById(R.id.addressrec);
        // Row 0 is 张三, the default; confirming its delete must leave only 李四.
        row(list, 0, 2).findViewById(R.id.it_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此地址吗?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count is polled because the list shrinks only after the delete reply arrives.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", text(row(list, 0, 1), R.id.it_name));
        assertEquals(1, server.addressCount(PHONE));
    }

    /** J49 after J48: with the default, the last row, deleted, a tapped row becomes the default. */
    @Test
    public void defaultAfterDeletingTheDefault() {
        saveAddress("张三", "1001");
        saveAddress("李四", "1001");
        saveAddress("王五", "1002");
        ListView list = (ListView) openAddresses().get().findViewById(R.id.addressrec);
        // Row 2 is 王五, the only default. After the confirmed delete, row(list, 0, 2) waits for the
        // list to drop to two rows before the tap.
        row(list, 2, 3).findViewById(R.id.it_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping a row's address_ll area makes that row the default. The tick must show at once,
        // while the server's findDefault is polled until it catches up.
        row(list, 0, 2).findViewById(R.id.address_ll).performClick();
        assertTrue(ticked(row(list, 0, 2)));
        waitUntil(() -> post("/addressAction/findDefault", "token", token).contains("张三"));
    }

    /** J49: the tick moves at once, also with no default before; the server keeps one default. */
    @Test
    public void setDefaultAddress() {
        saveAddress("张三", "1001");
        saveAddress("李四", "1001");
        ListView list = (ListView) openAddresses().get().findViewById(R.id.addressrec);
        // Both seeds use 1001, so no row starts ticked.
        assertFalse(ticked(row(list, 0, 2)) || ticked(row(list, 1, 2)));
        row(list, 1, 2).findViewById(R.id.address_ll).performClick();
        assertTrue(ticked(row(list, 1, 2)));
        // The expected fragment pins 李四's record with state 1002, field order included; it matches
        // only because addresses() removed the backslashes.
        waitUntil(() -> addresses().contains("李四\",\"consigneeMobile\":\"" + PHONE + "\",\"province\":\"广东省\","
                + "\"city\":\"深圳市\",\"area\":\"南山区\",\"detailedAddress\":\"科技园1号\",\"state\":\"1002"));

        row(list, 0, 2).findViewById(R.id.address_ll).performClick();
        assertTrue(ticked(row(list, 0, 2)));
        assertFalse(ticked(row(list, 1, 2)));
        waitUntil(() -> post("/addressAction/findDefault", "token", token).contains("张三"));
        idleRequests();
        // Splitting on 1002 gives one more piece than there are occurrences, so length - 1 == 1
        // means the list holds exactly one default; 李四 lost it when 张三 got it. For example
        // "a1002b" splits into 2 pieces. A 1002 at the very end would be dropped as a trailing
        // empty piece.
        assertEquals(1, addresses().split("1002").length - 1);
    }

    /** J50: from a prize order, a picked address fills the confirmation and is submitted; back reloads the default. */
    @Test
    public void pickAddressForPrize() {
        token = loginMember(PHONE);
        rechargeBeans(PHONE, token, 10);
        // Buys 10 shares of commodity 4 on the server, then waits until server.exchange("4", "1")
        // has a record, because openAffirm reads its lotteryNo.
        post("/orderAction/buyOrder", "userId", server.memberId(PHONE), "commodityId", "4", "number", "10",
                "state", "", "betPeriods", "", "token", token, "redId", "");
        waitUntil(() -> server.exchange("4", "1") != null);
        saveAddress("张三", "1002");
        saveAddress("李四", "1001");
        // 张三 is the default, so the confirmation screen shows it first.
        ProductAffirmActivity affirm = openAffirm();
        waitUntil(() -> "张三".equals(text(affirm, R.id.product_affirm_name)));

        affirm.findViewById(R.id.product_addirm_address).performClick();
        // Tapping the address starts the list for a result, with state 1001 in the intent;
        // starting that same intent builds the picking list.
        Intent pick = shadowOf(affirm).getNextStartedActivityForResult().intent;
        assertEquals("1001", pick.getStringExtra("state"));
        PathActivity path = (PathActivity) start(pick);
        // In picking mode a row tap finishes the list at once. Its result code and intent are
        // handed to the confirmation with receiveResult.
        row((ListView) path.findViewById(R.id.addressrec), 1, 2).performClick();
        assertTrue(path.isFinishing());
        shadowOf(affirm).receiveResult(pick, shadowOf(path).getResultCode(), shadowOf(path).getResultIntent());
        assertEquals("李四", text(affirm, R.id.product_affirm_name));
        // Here the address is joined from province, city, area and detail with no separators.
        assertEquals("广东省深圳市南山区科技园1号", text(affirm, R.id.product_affirm_address));

        path = (PathActivity) start(pick);
        // Leaving with infor_back instead of picking makes the confirmation load the default
        // again, 张三.
        path.findViewById(R.id.infor_back).performClick();
        shadowOf(affirm).receiveResult(pick, shadowOf(path).getResultCode(), shadowOf(path).getResultIntent());
        waitUntil(() -> "张三".equals(text(affirm, R.id.product_affirm_name)));

        path = (PathActivity) start(pick);
        row((ListView) path.findViewById(R.id.addressrec), 1, 2).performClick();
        shadowOf(affirm).receiveResult(pick, shadowOf(path).getResultCode(), shadowOf(path).getResultIntent());
        // Submits with 李四 picked; the exchange record must then name 李四 as consignee and carry
        // shopState 1002.
        affirm.findViewById(R.id.product_addirm_button).performClick();
        waitUntil(affirm::isFinishing);
        assertEquals("李四", server.exchange("4", "1").get("consignee"));
        assertEquals("1002", server.exchange("4", "1").get("shopState"));
    }

    /** A maintenance reply shows the maintenance dialog on the address list, without a crash. */
    @Test
    public void maintenanceReplyShowsDialog() {
        // Opening the list once and backing out sets info, so reopen can open the list again with
        // the 8888 setting in place.
        openAddresses().get().onBackPressed();
        server.setDown("8888");
        try {
            PathActivity path = reopen().get();
            // The list must show a SweetAlertDialog with the maintenance text while the list
            // screen stays open.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                    && "系统更新维护中,请稍后再试!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(path.isFinishing());
        } finally {
            server.setDown(null);
        }
    }

    // ---------- helpers ----------

    /** Logs in (once), then My info → 地址管理 from the app's main screen. */
    private ActivityController<PathActivity> openAddresses() {
        // Logs in only when no token exists yet, so a test that seeded addresses first keeps the
        // same session.
        if (token == null) {
            token = loginMember(PHONE);
        }
        MainActivity main = openMain();
        // Tab 3 is Mine; idling the looper lets its views be built before mine_gerenxinxi is
        // looked up.
        main.tabHost.setCurrentTab(3);
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.mine_gerenxinxi).performClick();
        info = next(main);
        return reopen();
    }

    /** The win notice's prize order → 兑换商品 with the agreement ticked → the confirmation. */
    private static ProductAffirmActivity openAffirm() {
        // The intent carries commodity 4, period 1, state 1001 and the lotteryNo from the server's
        // exchange record, which pickAddressForPrize waits for before calling this.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("commodityId", "4").putExtra("betPeriods", "1")
                .putExtra("lotteryNo", (String) server.exchange("4", "1").get("lotteryNo")).putExtra("state", "1001");
        OrderActivity order = (OrderActivity) start(notice);
        ListView steps = (ListView) order.findViewById(R.id.order_listview);
        // Row 2 of the four-row order list holds the choice: tick its checkbox, pick the product
        // radio button, then press the button that starts the confirmation.
        View choose = row(steps, 2, 4);
        choose.findViewById(R.id.order_item2_checkBox).performClick();
        choose.findViewById(R.id.radioButton_product).performClick();
        choose.findViewById(R.id.order_item1_button).performClick();
        return (ProductAffirmActivity) start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private ActivityController<PathActivity> reopen() {
        // Each call builds a new PathActivity from the intent the info screen just started, runs
        // it through setup and returns the controller, so callers can drive its lifecycle.
        info.findViewById(R.id.Li_address).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        return Robolectric.buildActivity(PathActivity.class, intent).setup();
    }

    /** An address saved for the member straight on the server (state 1002: default). */
    private void saveAddress(String name, String state) {
        // Posts to addWapAddress with a fixed region, phone and detail; only the name and state
        // vary. A reply without 1001 fails the test here.
        if (token == null) {
            token = loginMember(PHONE);
        }
        String reply = post("/addressAction/addWapAddress", "token", token, "userId", server.memberId(PHONE),
                "province", "广东省", "city", "深圳市", "area", "南山区", "consignee", name, "consigneeMobile", PHONE,
                "detailedAddress", "科技园1号", "state", state);
        assertTrue(reply, reply.contains("1001"));
    }

    private String addresses() {
        // The reply nests escaped JSON; removing every backslash lets callers match fragments such
        // as "state":"1002" directly.
        return post("/addressAction/findWapMyAddress", "userId", server.memberId(PHONE), "token", token).replace("\\", "");
    }

    private String idOf(String name) {
        String all = addresses();
        int at = all.lastIndexOf("\"id\":\"", all.indexOf(name));
        return all.substring(at + 6, all.indexOf('"', at + 6));
    }

    private static void fill(Activity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.number)).setText(phone);
        ((EditText) form.findViewById(R.id.jtdz)).setText(detail);
    }

    /** Lets the replies of requests in flight arrive. */
    private static void idleRequests() {
        // Waits a fixed 300 ms of wall time through waitUntil. It is used where a test must show
        // that nothing more happens, such as a second toast.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The list's row i as drawn, once the list holds count rows. */
    private static View row(ListView list, int i, int count) {
        // Measuring and laying out at 1080x4000 makes the ListView create its row views; without
        // this getChildAt returns null. A row below 4000 px would also be null.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    private static boolean ticked(View row) {
        // The tick is read from the resource the ImageView's drawable was created from;
        // loginchoose2 marks the default.
        return shadowOf(((ImageView) row.findViewById(R.id.choose)).getDrawable()).getCreatedFromResId()
                == R.drawable.loginchoose2;
    }

    private static Button button(Dialog dialog, String label) {
        // Searches the dialog's whole view tree by visible label and throws AssertionError when no
        // button matches.
        for (Button b : views(dialog.getWindow().getDecorView(), Button.class)) {
            if (label.equals(b.getText().toString())) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Depth-first in child order, and it does not look inside a view that already matches; the
     * picker test relies on this order for its three wheels.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /**
     * Throws ClassCastException when the view is not a TextView, and NullPointerException when the
     * id was not found.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
