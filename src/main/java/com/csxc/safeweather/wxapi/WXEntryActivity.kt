package com.csxc.safeweather.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.PaySuccessEvent

/**
 * WeChat hands its answers to this screen: a sign-in passes its auth code on, a payment that went
 * through tells the pages the membership is paid. Nothing is posted for a cancelled or failed one.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return
        }
        when (resp) {
            is SendAuth.Resp -> EventBus.getDefault().post(PaySuccessEvent(1, resp.code))
            is PayResp -> EventBus.getDefault().post(PaySuccessEvent(3))
        }
    }
}
