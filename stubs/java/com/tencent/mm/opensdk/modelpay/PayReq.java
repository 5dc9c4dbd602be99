// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), an outside sign-in and payment
// service: the type of the same name, with only the members the app uses.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return PayResp.TYPE;
    }
}
