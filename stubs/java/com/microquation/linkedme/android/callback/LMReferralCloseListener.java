// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: told that a session was closed.
package com.microquation.linkedme.android.callback;

public interface LMReferralCloseListener {
    void onCloseFinish();
}
