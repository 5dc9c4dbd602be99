// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), an outside sign-in and payment
// service: the type of the same name, with only the members the app uses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
