/* Stand-in for the WeChat SDK com.tencent.mm.sdk.openapi.IWXAPIEventHandler (not served): receives what
 * IWXAPI.handleIntent reads from the intent WeChat started the app's callback page with. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
