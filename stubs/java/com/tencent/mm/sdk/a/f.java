// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: receives the requests and answers that WeChat hands to the app.
package com.tencent.mm.sdk.a;

public interface f {
    void a(a req);

    void a(b resp);
}
