// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), an outside sign-in and payment
// service: the type of the same name, with only the members the app uses.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
