/*
 * Shows short toasts with an application context. On the main thread the toast shows at once;
 * otherwise it is posted through a Handler bound to the main looper, which is created the first
 * time it is needed.
 */
package com.example.abdc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.abdc.ui.App;

/**
 * Toasts can be asked for from any thread; off the main thread they are posted to the main
 * looper.
 */
public class ToastUtils {
    private static Handler handler;

    public static void showToastWithLength(String msg) {
        showToast(App.appContext, msg);
    }

    public static void show(String msg) {
        showToast(App.appContext, msg);
    }

    public static void showToast(Context context, final String msg) {
        // The application context is used so the toast keeps no activity alive. A null context
        // falls back to App.appContext.
        final Context appContext = context == null ? App.appContext : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // The lock keeps two background threads from each creating a Handler at the same time.
        synchronized (ToastUtils.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
