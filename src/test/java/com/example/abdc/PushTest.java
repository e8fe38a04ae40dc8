/*
 * Drives the win-push flow end to end: a member logs in, recharges and buys a whole period through
 * the same HTTP calls the app makes. The test then starts the InformationService the app asked for
 * and waits for notification 100 and the win dialog. The three tests share winPush, buyPeriod and
 * startService. startService keeps its ServiceController in a field so the @After hook can destroy
 * it after each test. Private views and the service's socket are read through ReflectionHelpers,
 * and every asynchronous step is awaited with waitUntil, which idles the main looper between
 * checks.
 */
package com.example.abdc;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.example.abdc.service.InformationService;
import com.example.abdc.ui.activity.DialogLucklyActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.activity.OrderActivity;
import com.example.abdc.util.SpUtils;
import com.example.shop.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends ShopTestBase {
    /**
     * All three tests use this phone, and each one registers and logs it in again through
     * loginMember.
     */
    private static final String PHONE = "13800140011";
    /**
     * Set only by startService, so it stays null in a test that never starts the service; that is
     * why stopService checks it.
     */
    private ServiceController<InformationService> service;

    @After
    public void stopService() {
        if (service != null) {
            // Runs the service's destroy step so one test's service does not outlive that test.
            service.destroy();
        }
    }

    /** J62: the member's period is drawn, the push posts the notification that opens the order, and the dialog opens. */
    @Test
    public void winPushNotifiesAndOpensOrder() {
        // winPush returns only once notification 100 exists, so the title and text can be checked
        // without another wait.
        Notification notification = winPush();
        assertEquals("恭喜您,中奖啦!", shadowOf(notification).getContentTitle().toString());
        assertEquals("您已获得第1期，无线鼠标快去兑奖吧！", shadowOf(notification).getContentText().toString());
        // The dialog is started as well as the notification because openMain put the app's own
        // screen in front.
        assertEquals(DialogLucklyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // getSavedIntent gives the Intent the notification's PendingIntent would fire, so starting
        // it behaves like tapping the notification.
        final OrderActivity order = (OrderActivity) start(shadowOf(notification.contentIntent).getSavedIntent());
        // The header is waited for rather than asserted at once, because it is filled in only
        // after more main-looper work has run.
        waitUntil(() -> "请确认商品的接收形式".equals(text(ReflectionHelpers.getField(order, "headerTitleView"))));
        assertEquals("无线鼠标", text(ReflectionHelpers.getField(order, "titleView")));

        // the server ends the push session: the service connects again for the next win
        final Socket ended = ReflectionHelpers.getField(service.get(), "socket");
        // The socket in use before the session ends is kept, so the wait below can recognise a new
        // connection by object identity.
        server.endPushSessions();
        waitUntil(() -> {
            // Only a different socket that is already connected passes: neither the old object
            // reconnecting nor a new one still connecting will do.
            Socket socket = ReflectionHelpers.getField(service.get(), "socket");
            return socket != null && socket != ended && socket.connected();
        });

        // with another app in front the next win is only notified
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.other.app", "com.other.app.MainActivity");
        // The ActivityManager now reports another app's activity at the top of the running tasks,
        // so the app sees itself as in the background.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        // Reuses the token that loginMember stored during winPush, so no second login is needed.
        String token = (String) SpUtils.getValue(app, "token", "");
        rechargeBeans(PHONE, token, 10);
        buyPeriod(token, "2");
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The second win reuses notification id 100, and the first notification is still posted,
        // so the wait checks for the period text "第2期" rather than for a notification being
        // present.
        waitUntil(() -> shadowOf(shadowOf(manager).getNotification(100)).getContentText().toString().contains("第2期"));
        // Nothing else was started after nextStarted took the first dialog's intent, so the second
        // win produced no dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** J63: the win dialog turns its background, "查看" opens the order, close leaves. */
    @Test
    public void winDialogOpensOrderOrCloses() {
        // Only the side effect matters here; the dialog's intent is collected on the next line.
        winPush();
        // The intent is kept so the dialog can be started twice, once for each button.
        Intent intent = nextStarted();
        DialogLucklyActivity dialog = (DialogLucklyActivity) start(intent);
        Animation turn = dialog.findViewById(R.id.ac_luckly_bg).getAnimation();
        assertTrue(turn instanceof RotateAnimation);
        // A rotation that repeats INFINITE times keeps the background turning for as long as the
        // dialog is shown.
        assertEquals(Animation.INFINITE, turn.getRepeatCount());
        assertEquals("无线鼠标", text(dialog.findViewById(R.id.luckly_pop_title)));
        // "1" is the period winPush bought as betPeriods "1".
        assertEquals("1", text(dialog.findViewById(R.id.luckly_pop_count)));
        dialog.findViewById(R.id.luckly_pop_look).performClick();
        assertTrue(dialog.isFinishing());
        Intent order = nextStarted();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // commodityId "4" and betPeriods "1" match buyPeriod's parameters, so the order opens for
        // the item and period that were won.
        assertEquals("4", order.getStringExtra("commodityId"));
        assertEquals("1", order.getStringExtra("betPeriods"));

        // A fresh dialog from the same intent lets the close button be tested on its own.
        DialogLucklyActivity again = (DialogLucklyActivity) start(intent);
        again.findViewById(R.id.luckly_close).performClick();
        assertTrue(again.isFinishing());
        // Closing only finishes the dialog; no activity is started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J64: with a location fix, the geocoded province, city and district are the defaults of a new address. */
    @Test
    @Config(shadows = FixedGeocoder.class)
    public void locatedCityFillsNewAddress() {
        String token = loginMember(PHONE);
        final Application app = RuntimeEnvironment.getApplication();
        // The permission and the last known fix are set before openMain and startService, so the
        // app can read the location when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // FixedGeocoder ignores the coordinates, so any fix will do; it only has to exist.
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        MainActivity main = openMain();
        startService();
        // The app stores the district under the key "xian", so this value shows that geocoding
        // finished and its result was saved.
        waitUntil(() -> "南山区".equals(SpUtils.getValue(app, "xian", "")));
        // The geocoder call ran on a thread other than the main looper's.
        assertNotSame(mainLooper().getThread(), FixedGeocoder.thread);

        // Index 3 is the MineFragment tab, and idling lets the fragment switch finish before its
        // view is clicked.
        main.tabHost.setCurrentTab(3);
        shadowOf(mainLooper()).idle();
        main.findViewById(R.id.mine_gerenxinxi).performClick();
        Activity info = next(main);
        info.findViewById(R.id.Li_address).performClick();
        Activity path = next(info);
        path.findViewById(R.id.addpath).performClick();
        Activity add = next(path);
        // The field joins admin area, locality and sub-locality with "-"; the feature name "科技园"
        // is not part of it.
        assertEquals("广东省-深圳市-南山区", text(add.findViewById(R.id.xxdz)));
        ((EditText) add.findViewById(R.id.name)).setText("张三");
        ((EditText) add.findViewById(R.id.number)).setText(PHONE);
        ((EditText) add.findViewById(R.id.jtdz)).setText("科技园1号");
        add.findViewById(R.id.save).performClick();
        // Saving reaches the server off the main thread, so the test waits for the server's count.
        waitUntil(() -> server.addressCount(PHONE) == 1);
        String list = post("/addressAction/findWapMyAddress", "userId", server.memberId(PHONE), "token", token);
        // Passing the list as the message shows the server's reply if the assertion fails.
        assertTrue(list, list.contains("广东省") && list.contains("深圳市") && list.contains("南山区"));
    }

    /** The geocoder's answer for the test's fix. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static, because Robolectric creates the shadow instance itself and the test holds no
         * reference to it.
         */
        static Thread thread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Always returns the same single Address, whatever the coordinates or maxResults.
            thread = Thread.currentThread();
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            address.setSubLocality("南山区");
            address.setFeatureName("科技园");
            return Collections.singletonList(address);
        }
    }

    /** The member joins a whole fast-draw period with the app open and waits for the push's notification. */
    private Notification winPush() {
        String token = loginMember(PHONE);
        // The recharge comes before the purchase here and again before the second win in
        // winPushNotifiesAndOpensOrder.
        rechargeBeans(PHONE, token, 10);
        // The app asks for the service while it starts, so openMain must come before startService.
        openMain();
        final InformationService push = startService();
        // The purchase waits for the socket to connect so that the draw's push is not sent before
        // the service is listening.
        waitUntil(() -> ReflectionHelpers.<Socket>getField(push, "socket").connected());
        buyPeriod(token, "1");
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).getNotification(100) != null);
        return shadowOf(manager).getNotification(100);
    }

    /** Buys the whole period of the fast-draw mouse, with BuyPopup's parameters. */
    private static void buyPeriod(String token, String betPeriods) {
        // Buys number 10 of commodity "4"; state and redId are sent empty.
        post("/orderAction/buyOrder", "userId", server.memberId(PHONE), "commodityId", "4", "number", "10", "state", "",
                "betPeriods", betPeriods, "token", token, "redId", "");
    }

    /** Runs the service the app asked to start, as Android does. */
    private InformationService startService() {
        // Robolectric only records startService calls; this takes the recorded intent and checks
        // that it names InformationService.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InformationService.class.getName(), intent.getComponent().getClassName());
        // create and then startCommand with flags 0 and startId 1 play the system's first start of
        // the service.
        service = Robolectric.buildService(InformationService.class, intent).create().startCommand(0, 1);
        return service.get();
    }

    private static Intent nextStarted() {
        // A one-element array lets the lambda hand its result out; getNextStartedActivity removes
        // the intent it returns.
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String text(Object view) {
        // Takes Object so that ReflectionHelpers.getField results can be passed directly; anything
        // other than a TextView fails with ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
