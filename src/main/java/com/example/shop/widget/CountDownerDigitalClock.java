/*
 * Counts down from a remaining time in milliseconds and shows it through formatTime as minutes,
 * seconds and hundredths. setEndTime stores the start state in package fields and runs ticker, a
 * CountdownTask built on this view. setClockListener wraps a BuyActionListener as the
 * ClockListener. On detach, onDetachedFromWindow sets tickStopped and drops queued ticker posts
 * from handler. The settings observer added on attach is removed on detach.
 */
package com.example.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时时钟：setEndTime 给出剩余毫秒数，每 100 毫秒刷新一次"分:秒:毫秒"，到点后回调监听器。
 */
public class CountDownerDigitalClock extends TextView {

    /**
     * CountdownTask 调用的回调：onTimeReached 在结束前的提醒点，onFinish 在倒计时结束时。
     */
    interface ClockListener {
        void onTimeReached();

        void onFinish();
    }

    boolean tickStopped = true;
    long remainingMillis;
    long lastTickMillis;
    Handler handler = new Handler();
    Runnable ticker = new CountdownTask(this);
    ClockListener listener;
    private ClockObserver formatObserver;

    public CountDownerDigitalClock(Context context) {
        super(context);
    }

    public CountDownerDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时，time 为剩余的毫秒数
     */
    public void setEndTime(long time) {
        // Dropping any queued ticker post first keeps a restart from leaving an earlier run
        // scheduled alongside the new one.
        handler.removeCallbacks(ticker);
        remainingMillis = time;
        // The wall-clock reference is taken together with the new remaining time.
        lastTickMillis = System.currentTimeMillis();
        tickStopped = false;
        // The first tick runs at once on the calling thread rather than after a post.
        ticker.run();
    }

    /**
     * 倒计时结束时调用 onConfirm
     */
    public void setClockListener(final BuyActionListener buyActionListener) {
        // onTimeReached is left empty, so only the finish reaches buyActionListener; a later call
        // replaces this listener.
        listener = new ClockListener() {
            @Override
            public void onTimeReached() {
            }

            @Override
            public void onFinish() {
                buyActionListener.onConfirm();
            }
        };
    }

    /**
     * Example: 125340 ms gives 2 minutes, 125 % 60 = 5 seconds and 340 / 10 = 34 hundredths, so
     * "02:05:34"; minutes never wrap, so an hour shows as "60:00:00".
     */
    static String formatTime(long millis) {
        long minutes = millis / 60000;
        long seconds = millis / 1000 % 60;
        long hundredths = millis % 1000 / 10;
        return String.format("%02d:%02d:%02d", minutes, seconds, hundredths);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is built once and reused; registration repeats on every attach and is
        // matched by the unregister on detach.
        if (formatObserver == null) {
            formatObserver = new ClockObserver(this);
        }
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, formatObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tickStopped = true;
        handler.removeCallbacks(ticker);
        if (formatObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(formatObserver);
        }
    }
}
