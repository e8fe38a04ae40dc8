// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: the content a link points at; it makes the link.
package com.microquation.linkedme.android.indexing;

import android.app.Activity;
import android.net.Uri;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;
import java.util.Map;

public class LMUniversalObject {
    private String title;
    private final HashMap<String, String> metadata = new HashMap<>();

    public LMUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public LMUniversalObject addContentMetadata(HashMap<String, String> metadata) {
        this.metadata.putAll(metadata);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String, String> getMetadata() {
        return metadata;
    }

    /** Makes the link: LinkedME.LINK_BASE with the control parameters in its query. */
    public void generateShortUrl(Activity activity, LinkProperties linkProperties, LMLinkCreateListener listener) {
        // This stub builds the link on the spot and calls the listener at once on the calling
        // thread. The title, the metadata and the activity are not used. The service gets a short
        // link from its server.
        Uri.Builder link = Uri.parse(LinkedME.LINK_BASE).buildUpon();
        for (Map.Entry<String, String> param : linkProperties.getControlParams().entrySet()) {
            link.appendQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        listener.onLinkCreate(link.build().toString(), null);
    }
}
