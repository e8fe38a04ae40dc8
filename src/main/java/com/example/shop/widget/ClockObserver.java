/*
 * A content observer holding a CountDownerDigitalClock; its Handler binds callbacks to the
 * constructing thread's looper, and onChange only calls the superclass.
 */
package com.example.shop.widget;

import android.database.ContentObserver;
import android.os.Handler;

class ClockObserver extends ContentObserver {
    final CountDownerDigitalClock clock;

    public ClockObserver(final CountDownerDigitalClock clock) {
        super(new Handler());
        this.clock = clock;
    }

    @Override
    public void onChange(final boolean selfChange) {
        super.onChange(selfChange);
    }
}
