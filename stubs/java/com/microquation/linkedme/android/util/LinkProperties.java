// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: what a link is for and the parameters it carries.
package com.microquation.linkedme.android.util;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkProperties {
    private final HashMap<String, String> controlParams = new HashMap<>();
    private final ArrayList<String> tags = new ArrayList<>();
    /**
     * This stub keeps channel, feature, tags and stage, but never puts them into the link. The
     * service sends them along when it makes the link.
     */
    private String channel;
    private String feature;
    private String stage;

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public LinkProperties setStage(String stage) {
        this.stage = stage;
        return this;
    }

    /** The link carries each control parameter in its query. */
    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
