// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: told the link that was made.
package com.microquation.linkedme.android.c;

import com.microquation.linkedme.android.referral.b;

public interface a {
    /** url is null when no link was made; error is null otherwise. */
    void a(String url, b error);
}
