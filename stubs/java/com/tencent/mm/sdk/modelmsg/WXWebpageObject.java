/* Stand-in for the WeChat SDK com.tencent.mm.sdk.modelmsg.WXWebpageObject (not served): a link to share. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
