// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a shared web page.
package com.tencent.mm.sdk.a;

public class t {
    /** webpageUrl */
    public String a;
}
