/*
 * Receives the linkedme library's referral-close callback for a BaseActivity; onCloseFinish runs
 * no statements when it fires.
 */
package com.example.abdc.ui.activity;

class DeepLinkInitListener implements com.microquation.linkedme.android.callback.LMReferralCloseListener {
    final BaseActivity activity;
    DeepLinkInitListener(BaseActivity activity){this.activity = activity;}
    @Override
    public void onCloseFinish() {

    }
}
