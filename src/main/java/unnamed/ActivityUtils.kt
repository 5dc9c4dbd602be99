package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.jallenia.weather.ui.web.WebViewActivity
import java.io.File

object ActivityUtils {
    /** A finishing or destroyed screen can show nothing. */
    fun isUnavailable(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed

    /** Draws the screen as it is now into the share image that the share screen shows. */
    fun prepareShare(activity: Activity) {
        val view = activity.window.decorView
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        shareImage(activity).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
    }

    /** Where [prepareShare] puts the share image. */
    fun shareImage(activity: Activity): File = File(activity.cacheDir, "share_screen.png")

    /** Closes the screen without animation, so that starting its own intent again restarts it. */
    fun prepareRestart(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    /** The rules of the fortune-stick draw. */
    fun openRulePage(activity: Activity) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra("url", "https://agreement.example/rule?appId=YOUR_APP_ID&aliasCode=")
        )
    }
}
