// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: told the link that was made.
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.referral.LMError;

public interface LMLinkCreateListener {
    /** url is null when no link was made; error is null otherwise. */
    void onLinkCreate(String url, LMError error);
}
