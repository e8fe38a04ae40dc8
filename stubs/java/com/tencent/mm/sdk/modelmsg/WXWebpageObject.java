// Stand-in of the WeChat sign-in and share service (com.tencent.mm.sdk) for this app: a shared web page.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
