// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: the app's listener for the link the app was opened with.
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;

public abstract class LMSimpleInitListener {
    private boolean handled;

    /** Called once for each link the app is opened with; linkProperties.getControlParams() holds the link's parameters. */
    public abstract void onSimpleInitFinished(LMUniversalObject universalObject, LinkProperties linkProperties, LMError error);

    /** Forgets the link already handed over, so that the next session hands over the new intent's link. */
    public void reset() {
        handled = false;
    }

    /** Marks the link as handed over; false when it was already. */
    public final boolean markHandled() {
        boolean fresh = !handled;
        handled = true;
        return fresh;
    }
}
