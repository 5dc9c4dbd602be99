package unnamed

import androidx.fragment.app.Fragment

/**
 * Stands for the app's helper over the Pangrowth (DP) content SDK, which is not on Maven Central. The
 * SDK's video feed widget is absent here, so its fragment is an empty page: AdVideoActivity hosts it
 * and the page's back button still works.
 */
object DPSdkHelper {

    class VideoWidget(val fragment: Fragment)

    fun getVideoWidget(): VideoWidget = VideoWidget(Fragment())
}
