// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a shared message.
package com.tencent.mm.sdk.a;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class q {
    public final t mediaObject;
    /** title */
    public String b;
    /** description */
    public String c_3;
    public byte[] thumbData;

    public q(t mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** Sets the thumbnail, kept as PNG bytes. */
    public void a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
