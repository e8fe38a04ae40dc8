/*
 * Runs the activity's updateInfo on the UI thread once AvatarUploadCallback has stored the new
 * headUrl.
 */
package com.example.abdc.ui.activity;

class AvatarUploadRunnable implements Runnable {
    final AvatarUploadCallback owner;

    AvatarUploadRunnable(AvatarUploadCallback avataruploadcallback) {
        this.owner = avataruploadcallback;
    }

    @Override
    public void run() {
        owner.activity.updateInfo();
    }
}
