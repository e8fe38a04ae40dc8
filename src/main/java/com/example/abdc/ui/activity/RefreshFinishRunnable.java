/*
 * Runs on the UI thread for DelayedRefreshThread2 and stops both the load-more and refresh
 * animations of that thread's activity.
 */
package com.example.abdc.ui.activity;

class RefreshFinishRunnable implements Runnable {
    final DelayedRefreshThread2 thread;
    RefreshFinishRunnable(DelayedRefreshThread2 thread){this.thread = thread;}
    @Override
    public void run() {
        thread.activity.refreshLayout.endLoadingMore();
        thread.activity.refreshLayout.endRefreshing();
    }
}
