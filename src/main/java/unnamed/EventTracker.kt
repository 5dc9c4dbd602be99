package unnamed

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends requests to WeChat. Its answers come back to com.csxc.safeweather.wxapi.WXEntryActivity.
 */
class EventTracker(context: Context) {
    private val api = WXAPIFactory.createWXAPI(context, null)

    /** Asks WeChat to sign the user in; [state] comes back with the auth code. */
    fun trackEvent(state: String) {
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        })
    }

    /** Hands a prepared payment to WeChat. */
    fun pay(req: PayReq) {
        api.sendReq(req)
    }
}
