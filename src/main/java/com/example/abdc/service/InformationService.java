package com.example.abdc.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.example.abdc.util.SpUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Background service that keeps one socket.io connection for push messages and looks up the
 * device's city once. It is started, never bound.
 */
public class InformationService extends Service {
    /**
     * Created with the service on its own thread, so the blocking geocoder lookup stays off the
     * main thread.
     */
    HandlerThread geocodeThread = new HandlerThread("geocode");
    Handler geocodeHandler;
    LocationManager locationManager;
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Set to false after the first location fix. Later LocationThread runs then leave their loop
     * at once.
     */
    boolean locating = true;
    private Socket socket;

    private Emitter.Listener connectListener = new ConnectListener(this);
    private Emitter.Listener pushListener = new PushListener(this);
    private Emitter.Listener responseListener = new ResponseListener(this);
    private Emitter.Listener disconnectListener = new DisconnectListener(this);
    private Emitter.Listener connectErrorListener = new ConnectErrorListener(this);
    private Emitter.Listener spareListener = new SpareListener(this);

    /**
     * Returns true only when the top task belongs to another package. An empty task list counts as
     * foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        geocodeThread.start();
        geocodeHandler = new GeocodeHandler(this, geocodeThread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectSocket();
        geocodeThread.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //启动 socket
        connectSocket();
        //定位 用于获取城市信息
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A new thread is started on every start command. Once locating is false, the new thread
        // ends without polling.
        new LocationThread(this).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Listeners are removed with the same instances that were registered, so these fields must not
     * be replaced. They are removed before the disconnect, so its event reaches none of them, and
     * the field is cleared, so connectSocket builds a new socket.
     */
    void disconnectSocket() {
        if (socket != null) {
            socket.off(Socket.EVENT_CONNECT, connectListener);
            socket.off(Socket.EVENT_DISCONNECT, disconnectListener);
            socket.off(Socket.EVENT_CONNECT_ERROR, connectErrorListener);
            // The timeout event shares the error listener, so it is removed under both events.
            socket.off(Socket.EVENT_CONNECT_TIMEOUT, connectErrorListener);
            socket.off("response", responseListener);
            socket.off("push", pushListener);
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Builds the socket only while the field is null, so repeated calls do nothing while a socket is
     * held; it reconnects itself after a lost connection.
     */
    public void connectSocket() {
        if (socket == null) {
            try {
                IO.Options options = new IO.Options();
                // forceNew gives this socket its own connection instead of a shared one for the
                // same URL.
                options.forceNew = true;
                // The query is fixed here. With no stored id it ends in "userId=", and a later id
                // is not sent on this socket.
                options.query = "app_key=YOUR_APP_KEY&version=1.0&userId=" + (String) SpUtils.getValue(this, "id", "");
                socket = IO.socket(System.getProperty("shop.push.url", "https://www.server.example:9999"), options);
                socket.on(Socket.EVENT_CONNECT, connectListener); //连接
                socket.on(Socket.EVENT_DISCONNECT, disconnectListener); //断开
                socket.on(Socket.EVENT_CONNECT_ERROR, connectErrorListener); //连接失败
                socket.on(Socket.EVENT_CONNECT_TIMEOUT, connectErrorListener); //连接超时
                socket.on("response", responseListener);  //服务器回应
                socket.on("push", pushListener); //推送
                socket.connect();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

}
