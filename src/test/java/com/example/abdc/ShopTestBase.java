/*
 * Provides what the Robolectric tests share. It holds one static server, started on first use and
 * reset before each test. It also supplies a polling wait that idles the main looper, helpers that
 * turn started intents into running activities, and HTTP helpers that register, log in or recharge
 * a member through the app's own endpoints. Tests chain launch or openMain with next to follow
 * each screen the app opens, and use waitUntil to cover work finished on other threads.
 */
package com.example.abdc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Base64;

import com.example.abdc.bean.LoginDataBean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.util.PasswordUtils;
import com.example.abdc.util.SpUtils;
import com.example.server.ShopServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement once per JVM, points the app at it, and follows the app from its
 * launcher the way Android starts activities.
 */
public abstract class ShopTestBase {
    /**
     * Static and created only while null, so it outlives a single test class and every class in
     * the JVM shares one instance.
     */
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ShopServer.start(0, 0);
            // Both properties are set once, together with the single server instance.
            System.setProperty("shop.base.url", server.baseUrl());
            System.setProperty("shop.push.url", server.pushUrl());
        }
    }

    @Before
    public void resetServer() {
        // Runs before every test, so each test starts from the server's reset state.
        server.reset();
    }

    /** Idles the main looper until the condition holds, while requests finish on other threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        // Gives the condition at most 15 seconds, checked about every 5 ms.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling first lets callbacks posted from background threads run on the main
                // thread before the condition is checked.
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupted sleep, becomes an AssertionError
            // so callers need no throws clause.
            throw new AssertionError(e);
        }
        // Reached only when the time runs out without the condition holding.
        fail("condition not met in time");
    }

    /** The launcher activity of the manifest, started with its launch intent. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is null when the manifest declares no launcher activity.
        assertNotNull(intent);
        return start(intent);
    }

    /** A later run of the app: the launcher goes straight to the main screen. */
    public static MainActivity openMain() {
        // Storing "isFirst" as true gives the state of a later run, so the splash opens
        // MainActivity instead of the guide.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isFirst", true);
        return (MainActivity) next(launch());
    }

    /** Builds, starts and shows the activity the intent names, through an activity-alias as Android does. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        // Resolving through the PackageManager follows the manifest; if nothing matches, the
        // dereference throws.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    info.targetActivity != null ? info.targetActivity : info.name);
            // setup takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another one, and starts that one. */
    public static Activity next(final Activity from) {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Reads only intents started from this activity and removes each one it returns.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return start(started[0]);
    }

    /** Posts a form to the server replacement as the app does, and returns the reply's body. */
    public static String post(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come in key, value pairs, so ("a","1","b","2") gives a=1 and b=2; an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        try {
            // A new client sends each request synchronously on the calling thread.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                    .post(form.build()).build()).execute();
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers the phone with its SMS code and logs it in, stored as LoginActivity stores a login; returns the token. */
    public static String loginMember(String phone) {
        post("/memberAction/sendMessage", "phone", phone, "flag", "1001",
                "signature", Base64.encodeToString(phone.getBytes(), Base64.DEFAULT));
        String password = PasswordUtils.encrypt("abc123");
        // smsCode returns the code that the server created for the sendMessage call above.
        post("/memberAction/register", "phone", phone, "reqCode", server.smsCode(phone), "password", password, "userId", "");
        // The reply is parsed with the app's own Gson into the bean the app uses.
        LoginDataBean login = App.gson.fromJson(post("/memberAction/ckeckLogin", "userName", phone, "password", password),
                LoginDataBean.class);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", login.getToken());
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "id", login.getId());
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "userName", login.getUserName());
        return login.getToken();
    }

    /** A recharge order paid through Alipay's notify to the server, as a paid payment ends. */
    public static void rechargeBeans(String phone, String token, int money) {
        post("/myCollectionController/payCheck", "token", token, "money", String.valueOf(money));
        // lastOrderNo is the order that payCheck just created, and total_fee is formatted with two
        // decimals, so 10 becomes "10.00".
        post("/myCollectionController/notify", "out_trade_no", server.lastOrderNo(phone), "total_fee", money + ".00",
                "trade_status", "TRADE_SUCCESS");
    }

    public static Looper mainLooper() {
        return Looper.getMainLooper();
    }
}
