// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: what a link is for and the parameters it carries.
package com.microquation.linkedme.android.util;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkProperties {
    private final HashMap<String, String> controlParams = new HashMap<>();
    private final ArrayList<String> tags = new ArrayList<>();
    private String channel;
    private String feature;
    private String stage;

    /** channel */
    public LinkProperties d(String channel) {
        this.channel = channel;
        return this;
    }

    /** feature */
    public LinkProperties b(String feature) {
        this.feature = feature;
        return this;
    }

    /** adds a tag */
    public LinkProperties a(String tag) {
        tags.add(tag);
        return this;
    }

    /** stage */
    public LinkProperties c(String stage) {
        this.stage = stage;
        return this;
    }

    /** adds a control parameter; the link carries it in its query. */
    public LinkProperties a(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
