/*
 * Opens the policy page inside the app. Each invocation starts WebViewActivity from the ad
 * activity host, which serves as both context and launcher, with the address under "url".
 */
package unnamed

import android.content.Intent
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.web.WebViewActivity

class OpenPolicyPageActionB(
    private val host: AdActivityHost<*, *>
) : Function0<Unit> {
    private fun performAction() {
        host.startActivity(
            Intent(host, WebViewActivity::class.java).apply {
                putExtra("url", "https://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=")
            }
        )
    }

    override fun invoke() {
        performAction()
    }
}
