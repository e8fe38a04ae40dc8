/*
 * Waits 200 ms on its own thread, then stops both the load-more and the refresh indicator of the
 * fragment's refreshLayout.
 */
package com.example.abdc.ui.fragment;

import android.os.SystemClock;

class ClassItemEndRefreshThread extends Thread {
        final ClassItemFragment fragment;
        ClassItemEndRefreshThread(ClassItemFragment fragment){
            this.fragment=fragment;
        }
        @Override
        public void run() {
            SystemClock.sleep(200);
            fragment.refreshLayout.endLoadingMore();
            fragment.refreshLayout.endRefreshing();
        }
    }
