/*
 * Runs one tick of a CountDownerDigitalClock. While ticking is not stopped, it subtracts the
 * wall-clock time since the last tick, then either shows the finishing text or the formatted
 * remaining time. It then reposts the clock's ticker at the next 100 ms uptime boundary.
 */
package com.example.shop.widget;

import android.os.SystemClock;

/**
 * 更新UI线程。
 */
class CountdownTask implements Runnable {

    final CountDownerDigitalClock clock;

    CountdownTask(CountDownerDigitalClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        if (!clock.tickStopped) {
            // Update the counter
            long newTime = System.currentTimeMillis();
            // 到点判断
            if (clock.listener != null && clock.remainingMillis / 1000 == 300) {
                clock.listener.onTimeReached();
            }
            clock.remainingMillis -= newTime - clock.lastTickMillis;
            clock.lastTickMillis = newTime;

            if (clock.remainingMillis <= 0) {
                clock.setText("正在计算中...");
                clock.onDetachedFromWindow();
                if (clock.listener != null) {
                    clock.listener.onFinish();
                }
            } else {
                clock.setText(CountDownerDigitalClock.formatTime(clock.remainingMillis));
            }

            // Force update
            clock.invalidate();

            // Schedule the next tick on the next 100 ms boundary
            long nextTickStart = SystemClock.uptimeMillis();
            // For example, an uptime of 12345 gives an extra of 45, so the next tick is posted at
            // 12400.
            long extraTime = nextTickStart % 100;
            nextTickStart += 100 - extraTime;
            clock.handler.postAtTime(clock.ticker, nextTickStart);
        }
    }
}
