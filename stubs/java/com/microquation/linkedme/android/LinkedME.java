// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: makes links and hands the link the app was opened with to the app's listener.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.microquation.linkedme.android.callback.LMReferralCloseListener;
import com.microquation.linkedme.android.callback.LMSimpleInitListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

public class LinkedME {
    /** Every link is this address with its parameters in the query. */
    public static final String LINK_BASE = "https://lkme.cc/shop";

    private static LinkedME instance;
    private boolean sessionOpen;

    /** Starts the service; called once from Application.onCreate. */
    public static synchronized LinkedME getInstance(Context context) {
        instance = new LinkedME();
        return instance;
    }

    public static synchronized LinkedME getInstance() {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    /** Whether a session is open. */
    public boolean isHandleStatus() {
        return sessionOpen;
    }

    /** Opens a session; when data is a link of LINK_BASE the listener gets its parameters, once per link. */
    public void initSession(LMSimpleInitListener listener, Uri data, Activity activity) {
        sessionOpen = true;
        Uri base = Uri.parse(LINK_BASE);
        // This stub hands over only a link to LINK_BASE itself. It reads the link from its query
        // and calls the listener on the calling thread. The service looks the link up through its
        // server.
        if (data == null || !base.getHost().equals(data.getHost()) || !base.getPath().equals(data.getPath())
                || !listener.markHandled()) {
            return;
        }
        LinkProperties properties = new LinkProperties();
        LMUniversalObject universalObject = new LMUniversalObject();
        for (String key : data.getQueryParameterNames()) {
            properties.addControlParameter(key, data.getQueryParameter(key));
            universalObject.getMetadata().put(key, data.getQueryParameter(key));
        }
        listener.onSimpleInitFinished(universalObject, properties, null);
    }

    /** Closes the session. */
    public void closeSession(LMReferralCloseListener listener) {
        sessionOpen = false;
        listener.onCloseFinish();
    }
}
