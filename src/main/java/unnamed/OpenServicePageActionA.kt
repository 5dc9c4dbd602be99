/*
 * Opens the service page inside the app. Each invocation starts WebViewActivity from the given
 * activity and passes the page address under the "url" extra.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.jallenia.weather.ui.web.WebViewActivity

class OpenServicePageActionA(
    private val activity: Activity
) : Function0<Unit> {
    private fun performAction() {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).apply {
                putExtra("url", "https://agreement.example/service?appId=YOUR_APP_ID&aliasCode=")
            }
        )
    }

    override fun invoke() {
        performAction()
    }
}
